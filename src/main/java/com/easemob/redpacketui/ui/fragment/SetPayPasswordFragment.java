/*
 * Runs a two-step entry. GridPasswordView reports a full password through PayPasswordListener to
 * onPasswordEntered, which keeps the first entry in firstPassword and compares the second one with
 * it. A match sends the password and the billRef argument through PayPasswordPresenter, whose
 * answer comes to onSuccess or onError. firstPassword is the only state: null means the first
 * entry is being typed, and any other value means the confirmation is. restart goes back to the
 * first step after a mismatch, a server error, or Back during confirmation.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.presenter.impl.PayPasswordPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.gridpasswordview.GridPasswordView;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.RPBaseFragment;

/**
 * 设置支付密码：6位密码输入两次，一致时凭银行卡验证的 billRef 提交
 */
public class SetPayPasswordFragment extends RPBaseFragment implements RPValueCallback<String> {

    private GridPasswordView passwordView;
    private TextView hintText;
    private String billRef;
    //第一次输入的密码，确认时比较
    private String firstPassword;

    public static SetPayPasswordFragment newInstance(String billRef) {
        SetPayPasswordFragment fragment = new SetPayPasswordFragment();
        Bundle args = new Bundle();
        args.putString("bill_ref", billRef);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rp_fragment_set_pay_pwd;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Read once here, and every submission from this fragment uses this value.
        billRef = getArguments().getString("bill_ref");
        hintText = (TextView) rootView.findViewById(R.id.tv_pay_pwd_hint);
        passwordView = (GridPasswordView) rootView.findViewById(R.id.gpv_pay_pwd);
        // Keeps the digits masked in the grid.
        passwordView.setPasswordVisibility(false);
        passwordView.setOnPasswordChangedListener(new PayPasswordListener(this));
    }

    /**
     * The first entry is kept and asked again; the same password twice is set on the server.
     */
    final void onPasswordEntered(String password) {
        if (firstPassword == null) {
            firstPassword = password;
            // Empties the grid so the confirmation starts from nothing.
            passwordView.clearPassword();
            hintText.setText(R.string.pay_pwd_confirm_hint);
        } else if (firstPassword.equals(password)) {
            // The loading view stays until onSuccess or onError hides it.
            showLoading();
            new PayPasswordPresenter(mContext, this).setPayPassword(password, billRef);
        } else {
            showToastMsg(getString(R.string.pay_pwd_not_same));
            restart();
        }
    }

    private void restart() {
        firstPassword = null;
        passwordView.clearPassword();
        hintText.setText(R.string.pay_pwd_hint);
    }

    /**
     * Back from the confirmation goes to the first entry; from the first entry it asks with the
     * activity's give-up text.
     */
    public void onBackPressed() {
        if (firstPassword != null) {
            restart();
        } else {
            // The host must be RPBankCardActivity, or the cast fails.
            RPBankCardActivity activity = (RPBankCardActivity) getActivity();
            HintMessageDialog dialog = HintMessageDialog.newInstance(activity.getGiveUpHint(), 102);
            // The activity, not this fragment, receives the dialog's answer.
            dialog.setCallback(activity);
            dialog.show(getHostFragmentManager(), "HintMessageDialog");
        }
    }

    @Override
    public void onSuccess(String usedBillRef) {
        hideLoading();
        showToastMsg(getString(R.string.pay_pwd_set_success));
        // Ends the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onError(String code, String msg) {
        hideLoading();
        showToastMsg(msg);
        // After a server failure, both entries are asked for again.
        restart();
    }
}
