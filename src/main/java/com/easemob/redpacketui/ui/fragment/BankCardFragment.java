/*
 * Walks a card binding through two server steps. Next checks both fields, shows loading and sends
 * the card and phone through BindCardPresenter. Its answer opens SmsCodeDialog with the bill
 * reference; a verified code then sends the same BankInfo to BindCardVerifyPresenter. The final
 * answer either moves the activity to stage 2 and puts SetPayPasswordFragment in this page's
 * place, or reports success and closes the activity. Each answer hides the loading box, and errors
 * show in a tip dialog.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.BindCardCallback;
import com.easemob.redpacketsdk.callback.CaptchaVerifyCallback;
import com.easemob.redpacketsdk.presenter.impl.BindCardPresenter;
import com.easemob.redpacketsdk.presenter.impl.BindCardVerifyPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.RPBaseFragment;

/**
 * 银行卡：卡号与预留手机号，短信验证码验证后绑定。设置支付密码(3)与找回支付密码(4)验证后去设置支付密码。
 */
public class BankCardFragment extends RPBaseFragment implements View.OnClickListener, BindCardCallback, CaptchaVerifyCallback, SmsDialogCallback {

    //1、2:添加银行卡\3:设置支付密码\4:忘记支付密码
    private int bindFrom;

    private EditText cardNoEdit;
    private EditText phoneEdit;
    private BankInfo bankInfo;

    /**
     * chargeAmount (the change to charge, for bind_from_tag 2) stays in the arguments; this page
     * charges nothing.
     */
    public static BankCardFragment newInstance(int bindFrom, String chargeAmount) {
        BankCardFragment fragment = new BankCardFragment();
        Bundle args = new Bundle();
        args.putInt("bind_from_tag", bindFrom);
        args.putString("extra_charge_amount", chargeAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rp_fragment_bind_card;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Read while the views are set up, so it is known before any click can lead to
        // toSetPayPwd.
        bindFrom = getArguments().getInt("bind_from_tag");
        cardNoEdit = (EditText) rootView.findViewById(R.id.et_card_no);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        rootView.findViewById(R.id.btn_next).setOnClickListener(this);
    }

    /**
     * Next: the card and phone go to the server, which sends the SMS code.
     */
    @Override
    public void onClick(View v) {
        String cardNo = cardNoEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(phone)) {
            showToastMsg(getString(R.string.input_card_and_phone_plz));
            return;
        }
        // A new BankInfo is made on every tap. The same object is later sent for verification, so
        // it holds the card and phone that received the SMS code.
        bankInfo = new BankInfo();
        bankInfo.cardNo = cardNo;
        bankInfo.phone = phone;
        showLoading();
        new BindCardPresenter(mContext, 1001, this).bindBankCard(bankInfo);
    }

    @Override
    public void toPhoneCaptcha(String billRef) {
        hideLoading();
        SmsCodeDialog dialog = SmsCodeDialog.newInstance(billRef, bankInfo.phone);
        // The dialog gets this fragment as its target fragment; this fragment implements
        // SmsDialogCallback.
        dialog.setTargetFragment(this, 0);
        dialog.show(getHostFragmentManager(), "SmsCodeDialog");
    }

    /**
     * Reached only from a presenter made with another tag than 1001; the code was sent all the same.
     */
    @Override
    public void startCountdown(String billRef) {
        toPhoneCaptcha(billRef);
    }

    /**
     * The SMS code was right: the card is bound.
     */
    @Override
    public void onSmsVerified() {
        showLoading();
        new BindCardVerifyPresenter(mContext, this).bindCardVerify(bankInfo);
    }

    @Override
    public void toSetPayPwd(String billRef) {
        hideLoading();
        // Tags 3 and 4 (set or recover the pay password) go on to the password page with the bill
        // reference; any other tag ends here with success.
        if (bindFrom == 3 || bindFrom == 4) {
            ((RPBankCardActivity) getActivity()).setStage(2);
            // replace uses this fragment's own container id, so the password page takes its place.
            getHostFragmentManager().beginTransaction()
                    .replace(getId(), SetPayPasswordFragment.newInstance(billRef), "set_pay_password").commit();
        } else {
            showToastMsg(getString(R.string.bind_card_success));
            getActivity().finish();
        }
    }

    @Override
    public void onError(String code, String msg) {
        hideLoading();
        showTipDialog(msg);
    }
}
