/*
 * Stand-in for GridPasswordView (shaded into the red-packet UI at this package; not served): a small
 * working widget with the members called. A six-digit field: every change reaches onTextChanged(), the
 * sixth digit onInputFinish(); clearPassword() clears it.
 */
package com.easemob.redpacketui.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * This stub extends EditText and shows one plain field, whereas the published GridPasswordView is
 * a LinearLayout that draws one cell per digit.
 */
public class GridPasswordView extends EditText implements TextWatcher {

    public interface OnPasswordChangedListener {
        /** The text changed. */
        void onTextChanged(String psw);

        /** All six digits are in. */
        void onInputFinish(String psw);
    }

    private static final int LENGTH = 6;

    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
        setPasswordVisibility(false);
        addTextChangedListener(this);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** true shows the digits, false dots. */
    public void setPasswordVisibility(boolean visible) {
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }

    /** Clears the digits. */
    public void clearPassword() {
        setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener == null) {
            return;
        }
        String psw = s.toString();
        listener.onTextChanged(psw);
        if (psw.length() == LENGTH) {
            listener.onInputFinish(psw);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
