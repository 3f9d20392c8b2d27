/*
 * Hosts the small-change screens. It reads a user name and avatar URL from the intent and adds a
 * ChangeFragment built from them. It also wires the title bar's back and right-text buttons to
 * listener objects that hold this activity. Other code drives the bar and the progress indicator
 * through setTitle, setRightTextVisible, showProgress and hideProgress. onBackPressed picks the
 * title and right-text state from the back-stack depth before popping, and finishes the activity
 * when the stack is empty.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.fragment.ChangeFragment;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

/**
 * 零钱模块(零钱\提现)界面
 */

public class RPChangeActivity extends RPBaseActivity {

    //标题栏
    private RPTitleBar titleBar;
    //进度条
    private ProgressBar progressBar;

    //头像
    private String avatarUrl = "";
    //昵称
    private String userName = "";

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // getStringExtra returns null for a missing key, so the "" defaults are replaced by null
        // when the intent lacks these extras.
        userName = getIntent().getStringExtra("user_name");
        avatarUrl = getIntent().getStringExtra("user_to_avatar");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_change;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        titleBar = (RPTitleBar) findViewById(R.id.change_title_bar);
        // The right text starts visible, matching the base fragment. onBackPressed switches it
        // back on when returning to depth 0.
        titleBar.setRightImageLayoutVisibility(View.GONE);
        titleBar.setRightTextLayoutVisibility(View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new ChangeBackListener(this));
        titleBar.setRightTextLayoutClickListener(new ChangeGiveUpListener(this));

        ChangeFragment changeFragment = ChangeFragment.newInstance(avatarUrl, userName);
        // The fragment is added without a back-stack entry, so onBackPressed counts only the
        // screens pushed on top of it.
        getSupportFragmentManager().beginTransaction().add(R.id.change_fragment_container, changeFragment).commit();
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }


    public void setRightTextVisible(boolean isVisible) {
        if (isVisible) {
            titleBar.setRightTextLayoutVisibility(View.VISIBLE);
        } else {
            titleBar.setRightTextLayoutVisibility(View.GONE);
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
     * Acts only when the bar is VISIBLE, so an INVISIBLE bar is left unchanged.
     */
    public void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only from GONE, so an INVISIBLE bar stays invisible.
     */
    public void showProgress() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        // The depth before popping picks the screen being returned to. At 1 the user goes back to
        // the base page, so the right text returns and the title is the small-change title. At 2
        // the user goes back to the withdraw step, so the right text is hidden and the title is
        // the withdraw title. At depth 3 or more neither branch runs, so back only hides the
        // keyboard.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                setRightTextVisible(true);
                setTitle(getString(R.string.title_small_change));
                getSupportFragmentManager().popBackStack();
            } else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
                setRightTextVisible(false);
                setTitle(getString(R.string.title_change_withdraw));
                getSupportFragmentManager().popBackStack();
            }
        } else {
            finish();
        }
    }

}
