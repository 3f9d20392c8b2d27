/*
 * Gives every screen a fixed start-up order. onCreate reads the extras first, then sets the layout
 * from getLayoutId, then builds the views. By the time initViews runs, both the extras and the
 * inflated layout are available.
 */
package com.easemob.redpacketui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.easemob.redpacketui.netstatus.NetStatus;

/**
 * 界面基类：读取参数、设置布局、初始化视图
 */
public abstract class BaseActivity extends FragmentActivity {

    /** 界面切换动画方式 */
    public enum Mode {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView, so the choice of layout may depend on them.
        initExtras(savedInstanceState);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    protected abstract void initExtras(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Settings a screen may declare; none of the red-packet screens asks for any of them.
     */
    protected boolean useTranslucentStatusBar() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected Mode getMode() {
        return null;
    }

    protected void onNetworkDisconnected() {
    }

    protected void onNetworkConnected(NetStatus.NetType status) {
    }
}
