/*
 * Shows a message dialog whose buttons and layout depend on a style number passed to newInstance.
 * onCreate reads the message and style from the arguments, and onViewCreated applies them through
 * initViews. Either button dismisses the dialog and then calls the optional HintDialogCallback set
 * through setCallback.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.RPBaseDialogFragment;

public class HintMessageDialog extends RPBaseDialogFragment implements View.OnClickListener {

    /**
     * Defaults used when no arguments are set; if arguments exist but lack the style key,
     * Bundle.getInt gives 0, which matches neither branch in initViews.
     */
    private String message = "";
    private int showStyle = 100;

    private HintDialogCallback callback;

    public static HintMessageDialog newInstance(String message, int showStyle) {
        HintMessageDialog dialog = new HintMessageDialog();
        Bundle args = new Bundle();
        args.putString("args_hint_message", message);
        args.putInt("args_show_style", showStyle);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("args_hint_message");
            showStyle = getArguments().getInt("args_show_style");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so layout params from the root of the XML are not
        // applied against a container.
        return inflater.inflate(R.layout.rp_hint_message_dialog, null, false);
    }

    private void initViews(View view) {
        TextView text = (TextView) view.findViewById(R.id.dialog_hint_msg);
        TextView okButton = (TextView) view.findViewById(R.id.dialog_hint_ok);
        TextView cancelButton = (TextView) view.findViewById(R.id.dialog_hint_cancel);

        text.setText(message);

        // Style 100 leaves one button, with its text replaced, and hides the divider line and the
        // cancel button.
        if (showStyle == 100) {
            okButton.setText(getString(R.string.btn_know));
            view.findViewById(R.id.dialog_hint_line).setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else if (showStyle == 102) {
            view.findViewById(R.id.dialog_hint_title).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dialog_horizontal_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, mContext.getResources().getDisplayMetrics());
            int dialog_top_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19f, mContext.getResources().getDisplayMetrics());
            int dialog_bottom_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, mContext.getResources().getDisplayMetrics());
            params.setMargins(dialog_horizontal_margin, dialog_top_margin, dialog_horizontal_margin, dialog_bottom_margin);
            text.setLayoutParams(params);
        }
        // The cancel listener is attached even when the button is hidden; a hidden button cannot
        // be tapped.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons dismiss before notifying, and a null callback only dismisses.
        if (id == R.id.dialog_hint_ok) {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        }
        if (id == R.id.dialog_hint_cancel) {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public void setCallback(HintDialogCallback hintDialogCallback) {
        this.callback = hintDialogCallback;
    }
}
