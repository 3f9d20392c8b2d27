/*
 * Lets a screen swap one of its views for an error page and back. toggleError inflates the error
 * layout once and inserts it into the target's parent at the target's own index, using the
 * target's layout params. After that it only flips visibility between the two views. restoreView
 * undoes the swap and is public so listeners can call it. The class also closes the soft keyboard
 * on request.
 */
package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;

/**
 * 红包界面基类：网络错误时在目标视图的位置显示错误页
 */
public abstract class RPBaseActivity extends BaseActivity {

    private View errorView;

    /**
     * The view that the error page stands in for; null where the screen shows none.
     */
    protected abstract View getTargetView();

    /**
     * true hides the target view and shows the error page beside it, with msg (the network hint
     * when empty); a tap on the page goes to onClickListener. false restores the target view.
     */
    protected void toggleError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (!toggle) {
            restoreView();
            return;
        }
        View target = getTargetView();
        // Only the first call inserts the page; later calls reuse that page where it was first
        // placed, even if getTargetView returns another view.
        if (errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.rp_error_view, null);
            ViewGroup parent = (ViewGroup) target.getParent();
            parent.addView(errorView, parent.indexOfChild(target), target.getLayoutParams());
        }
        ((TextView) errorView.findViewById(R.id.rp_error_text)).setText(TextUtils.isEmpty(msg) ? getString(R.string.rp_network_error) : msg);
        errorView.setOnClickListener(onClickListener);
        errorView.setVisibility(View.VISIBLE);
        target.setVisibility(View.GONE);
    }

    public void restoreView() {
        // Before any error page exists there is nothing to undo, so the call does nothing.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            getTargetView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the soft keyboard of the focused view, if any.
     */
    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
