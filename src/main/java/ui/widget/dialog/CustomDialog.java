/*
 * Wraps a plain Dialog whose title, message, custom content area and two buttons come from
 * R.layout.dialog_custom. The setters return this so calls can be chained before show. Each setter
 * fills its part and makes it visible, so parts that are never set keep the visibility the layout
 * gives them. show and dismiss pass straight to the Dialog.
 */
package ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telsarix.android.tv.R;

/**
 * 通用对话框：标题、消息或自定义内容，确定与取消两个按钮
 */
public class CustomDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentView;
    private final Button positiveButton;
    private final Button negativeButton;

    public CustomDialog(Context context) {
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView; Android throws if a
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        titleView = (TextView) root.findViewById(R.id.dialog_title);
        messageView = (TextView) root.findViewById(R.id.dialog_message);
        contentView = (FrameLayout) root.findViewById(R.id.dialog_content);
        positiveButton = (Button) root.findViewById(R.id.dialog_positive);
        negativeButton = (Button) root.findViewById(R.id.dialog_negative);
        dialog.setContentView(root);
    }

    public CustomDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setContentView(View view) {
        // Removing the old views first means a second call replaces the earlier view rather than
        // stacking both.
        contentView.removeAllViews();
        contentView.addView(view);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener);
    }

    public CustomDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    private CustomDialog setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        // Clicking a button does not dismiss the dialog by itself; the listener has to call
        // dismiss. A null listener leaves the button visible with no click action.
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
