/*
 * Shows the user's avatar and name from the fragment arguments, and loads the change balance
 * through BalancePresenter, whose answer arrives in showBalance. The withdraw button fetches the
 * bound card with WithdrawInfoPresenter, and onSuccess then either lays CompleteCardFragment over
 * this page or shows a tip dialog. Every request pairs showProgress on the host RPChangeActivity
 * with hideProgress in its callback, so the host must be that activity. onRefresh is also the
 * RefreshCallback entry that CompleteCardFragment reaches through the target fragment.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.BalanceCallback;
import com.easemob.redpacketsdk.presenter.impl.BalancePresenter;
import com.easemob.redpacketsdk.presenter.impl.WithdrawInfoPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.base.RPBaseFragment;
import com.easemob.redpacketui.utils.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * 零钱页：头像、昵称与零钱余额。提现时，绑定的银行卡缺开户省份、城市或支行，先去完善，完善后刷新余额。
 */
public class ChangeFragment extends RPBaseFragment implements BalanceCallback, RPValueCallback<WithdrawInfo>, RefreshCallback, View.OnClickListener {

    private TextView balanceText;
    private BalancePresenter balancePresenter;

    /**
     * The keys "user_to_avatar" and "user_name" must match the ones read in initViewsAndEvents.
     */
    public static ChangeFragment newInstance(String avatarUrl, String userName) {
        ChangeFragment fragment = new ChangeFragment();
        Bundle args = new Bundle();
        args.putString("user_to_avatar", avatarUrl);
        args.putString("user_name", userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rp_fragment_change;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        String avatarUrl = getArguments().getString("user_to_avatar");
        // An empty or null URL skips Picasso and leaves the layout's own image. Otherwise
        // rp_avatar shows while loading and on failure, and CircleTransform crops the result
        // round.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(mContext).load(avatarUrl).placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar).transform(new CircleTransform()).into((ImageView) rootView.findViewById(R.id.iv_avatar));
        }
        ((TextView) rootView.findViewById(R.id.tv_user_name)).setText(getArguments().getString("user_name"));
        balanceText = (TextView) rootView.findViewById(R.id.tv_change_balance);
        rootView.findViewById(R.id.btn_withdraw).setOnClickListener(this);

        changeActivity().setTitle(getString(R.string.title_small_change));
        // Created before onRefresh because onRefresh calls getBalance on it.
        balancePresenter = new BalancePresenter(mContext, this);
        onRefresh();
    }

    private RPChangeActivity changeActivity() {
        // The cast runs on every call, so hosting this fragment in any other activity throws
        // ClassCastException.
        return (RPChangeActivity) getActivity();
    }

    /**
     * Loads the balance again, as on first display.
     */
    @Override
    public void onRefresh() {
        changeActivity().showProgress();
        balancePresenter.getBalance();
    }

    @Override
    public void showBalance(String balance) {
        changeActivity().hideProgress();
        // The balance string is shown as given behind a yuan sign, e.g. "12.50" becomes "￥12.50".
        balanceText.setText(String.format("￥%s", balance));
    }

    /**
     * The withdrawal entry: the bound card first.
     */
    @Override
    public void onClick(View v) {
        changeActivity().showProgress();
        new WithdrawInfoPresenter(mContext, this).getWithdrawInfo();
    }

    /**
     * A card without its province, city or branch opens CompleteCardFragment over this page, which
     * it refreshes once the card is completed.
     */
    @Override
    public void onSuccess(WithdrawInfo withdrawInfo) {
        changeActivity().hideProgress();
        // Any one of the three fields being empty or null sends the user to complete the card. For
        // example, a card with a province and a city but no branch name still goes there.
        if (TextUtils.isEmpty(withdrawInfo.province) || TextUtils.isEmpty(withdrawInfo.city) || TextUtils.isEmpty(withdrawInfo.branchName)) {
            CompleteCardFragment fragment = CompleteCardFragment.newInstance(withdrawInfo);
            fragment.setTargetFragment(this, 0);
            changeActivity().setTitle(getString(R.string.title_change_withdraw));
            changeActivity().setRightTextVisible(false);
            // add, not replace, into this fragment's own container keeps this page alive
            // underneath, and the back stack entry lets Back remove the added page.
            getHostFragmentManager().beginTransaction().add(getId(), fragment).addToBackStack(null).commit();
        } else {
            // Reached only when province, city and branch name are all filled.
            showTipDialog(getString(R.string.withdraw_unavailable));
        }
    }

    @Override
    public void onError(String code, String msg) {
        // Clears the progress shown for a failed request before the server's message is shown.
        changeActivity().hideProgress();
        showToastMsg(msg);
    }
}
