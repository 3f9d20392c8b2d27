/*
 * Base for red-packet fragments. onCreateView inflates the layout from getContentViewLayoutID, and
 * onViewCreated then hands the root view to initViewsAndEvents, where subclasses find their views.
 * The class keeps the attached Context for toasts and a reused, non-cancelable loading box. Tip
 * dialogs are shown on the host activity's fragment manager.
 */
package com.easemob.redpacketui.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.fragment.HintMessageDialog;

/**
 * 红包Fragment基类：设置布局、初始化视图；提示、加载框
 */
public abstract class RPBaseFragment extends Fragment {

    public Context mContext;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the view to the
        // container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view, savedInstanceState);
    }

    public void showToastMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A modal loading box until hideLoading.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setMessage(mContext.getString(R.string.loading_more));
            loadingDialog.setCancelable(false);
        }
        // Repeated calls reuse one dialog, so a single hideLoading dismisses it however many times
        // it was shown.
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The message in a HintMessageDialog with only its OK button.
     */
    public void showTipDialog(String msg) {
        // The tag names the dialog in the host activity's fragment manager.
        HintMessageDialog.newInstance(msg, 100).show(getHostFragmentManager(), "HintMessageDialog");
    }

    /**
     * The manager of the host activity, where this fragment's dialogs go.
     */
    public FragmentManager getHostFragmentManager() {
        // getActivity() is null once the fragment is detached, so this needs an attached fragment.
        return getActivity().getSupportFragmentManager();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents(View rootView, Bundle savedInstanceState);
}
