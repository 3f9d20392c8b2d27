/*
 * Hosts the bank-card flow: it reads an entry mode ("bind_from_tag") and a top-up amount from the
 * launching intent, sets the title for that mode and adds a BankCardFragment as the base screen.
 * Back handling depends on the stage value set through the public setStage. Stage 0 pops the
 * fragment back stack, or shows a give-up confirmation when the stack is empty. Stage 2 hands back
 * handling to the fragment tagged "set_pay_password". Stage 1 hides the back button. Confirming
 * the give-up dialog arrives through onConfirm and finishes the activity.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.fragment.BankCardFragment;
import com.easemob.redpacketui.ui.fragment.HintDialogCallback;
import com.easemob.redpacketui.ui.fragment.HintMessageDialog;
import com.easemob.redpacketui.ui.fragment.SetPayPasswordFragment;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

/**
 * 银行卡模块(添加银行卡\设置支付密码\找回支付密码)
 */

public class RPBankCardActivity extends RPBaseActivity implements HintDialogCallback {

    //标题栏
    private RPTitleBar titleBar;

    //0:返回时弹出放弃提示\1:隐藏返回按钮\2:返回交由设置支付密码页处理
    private int stage = 0;

    /**
     * Only valid after initViews, because titleBar is assigned there and is null before. Stage 1
     * hides the left layout and any other value shows it again, so leaving stage 1 brings the
     * button back. In stage 1, onBackPressed does nothing beyond hiding the keyboard.
     */
    public void setStage(int stage) {
        this.stage = stage;
        if(stage == 1){
            titleBar.setLeftLayoutVisibility(View.GONE);
        }else {
            titleBar.setLeftLayoutVisibility(View.VISIBLE);
        }
    }

    //1:添加银行卡\2:添加银行卡\3:设置支付密码\4:忘记支付密码
    private int bindFrom = 1;

    //零钱充值金额
    private String chargeAmount;

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // A missing extra falls back to mode 1. chargeAmount stays null when the extra is absent,
        // and it is passed on to the fragment unchanged.
        bindFrom = getIntent().getIntExtra("bind_from_tag", 1);
        chargeAmount = getIntent().getStringExtra("extra_charge_amount");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_bind_bankcard;
    }

    @Override
    protected View getTargetView() {
        return findViewById(R.id.bc_target_layout);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleBar = (RPTitleBar) findViewById(R.id.bc_title_bar);
        // getTitleText reads bindFrom, so this relies on initExtras having run first. An unknown
        // mode yields "", which setTitle ignores, so the layout's own title stays.
        setTitle(getTitleText());
        titleBar.setLeftLayoutClickListener(new BankCardBackListener(this));

        BankCardFragment bankCardFragment = BankCardFragment.newInstance(bindFrom, chargeAmount);
        // The fragment is not put on the back stack, so it is the base screen. An empty back stack
        // in onBackPressed therefore means the user is on this fragment and gets the give-up
        // dialog.
        getSupportFragmentManager().beginTransaction().add(R.id.bc_fragment_container, bankCardFragment, "bind_bank_card").commit();
    }

    /**
     * Null or empty titles are skipped rather than clearing the bar.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    @Override
    protected boolean useTranslucentStatusBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected BaseActivity.Mode getMode() {
        return null;
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected(NetStatus.NetType status) {

    }

    /**
     * 退出提示
     */
    public String getGiveUpHint() {
        // Modes 1 and 2 share the same text. Any other mode returns "", and that empty hint still
        // goes to the dialog.
        String hint = "";
        if (bindFrom == 1) {
            hint = getString(R.string.give_up_add_bankcard);
        } else if (bindFrom == 3) {
            hint = getString(R.string.give_up_set_pay_pwd);
        } else if (bindFrom == 2) {
            hint = getString(R.string.give_up_add_bankcard);
        } else if (bindFrom == 4) {
            hint = getString(R.string.give_up_recover_pwd);
        }
        return hint;
    }

    /**
     * 标题
     */
    public String getTitleText() {
        String text = "";
        if (bindFrom == 1) {
            text = getString(R.string.title_add_bankcard);
        } else if (bindFrom == 3) {
            text = getString(R.string.title_set_pay_pwd);
        } else if (bindFrom == 2) {
            text = getString(R.string.title_add_bankcard);
        } else if (bindFrom == 4) {
            text = getString(R.string.title_forget_pay_pwd);
        }
        return text;
    }

    @Override
    public void onConfirm() {
        // Confirming the give-up dialog closes the whole activity, dropping every step of the
        // flow.
        finish();
    }

    /**
     * Cancelling only dismisses the dialog, so the user stays on the current step.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        if (stage == 0) {
            // The title is reset to the entry-mode title before each pop, even when more than one
            // entry remains, so an intermediate step's own title is not restored here.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                setTitle(getTitleText());
                getSupportFragmentManager().popBackStack();
            }else {
                // The 102 is passed through to the dialog unchanged. This activity receives the
                // result through onConfirm or onCancel.
                HintMessageDialog dialogFragment = HintMessageDialog.newInstance(getGiveUpHint(), 102);
                dialogFragment.setCallback(this);
                dialogFragment.show(getSupportFragmentManager(), "HintMessageDialog");
            }
        } else if (stage == 2) {
            // This stage never pops the stack itself. If no fragment has the tag
            // "set_pay_password", back does nothing at all.
            SetPayPasswordFragment payPasswordFragment = (SetPayPasswordFragment) getSupportFragmentManager().findFragmentByTag("set_pay_password");
            if (payPasswordFragment != null) {
                payPasswordFragment.onBackPressed();
            }
        }
    }

}
