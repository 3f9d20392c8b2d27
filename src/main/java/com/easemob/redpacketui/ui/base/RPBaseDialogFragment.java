/*
 * Base for the red-packet dialogs. It drops the dialog title and keeps the attached Context for
 * toasts. It also owns one non-cancelable loading box, created on first use and then reused.
 */
package com.easemob.redpacketui.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.easemob.redpacketui.R;

/**
 * 红包对话框基类：无标题；提示、加载框
 */
public abstract class RPBaseDialogFragment extends DialogFragment {

    protected Context mContext;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held from attach onward; toasts and the loading box use it, so they must not be called
        // before attach.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void showToastMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A modal loading box over the dialog until hideLoading.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setMessage(mContext.getString(R.string.loading_more));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
