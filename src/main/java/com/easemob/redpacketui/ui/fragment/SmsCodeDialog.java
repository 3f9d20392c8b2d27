/*
 * Runs a dialog for entering an SMS code sent to the given phone number. The target fragment must
 * implement SmsDialogCallback. A resend countdown starts one second after the views are built.
 * When every digit is typed, SmsPasswordListener calls verifyCode, which sends the code with the
 * current billRef to VerifySmsPresenter through SmsVerifyListener. The resend button goes through
 * SendSmsPresenter with this dialog as its callback. onSuccess passes the result to onSmsSent,
 * which takes the new billRef and restarts the countdown, while onError resets the input.
 * closeDialog dismisses the dialog and notifies the target.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.presenter.impl.SendSmsPresenter;
import com.easemob.redpacketsdk.presenter.impl.VerifySmsPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.gridpasswordview.GridPasswordView;
import com.easemob.redpacketui.ui.base.RPBaseDialogFragment;
import com.easemob.redpacketui.utils.SmsCodeCountdown;

import java.util.HashMap;

public class SmsCodeDialog extends RPBaseDialogFragment implements View.OnClickListener, RPValueCallback {
    private TextView resendButton;
    GridPasswordView passwordView;

    private SmsDialogCallback callback;
    private SmsCodeCountdown resendTimer;
    /**
     * billRef ties a code to its send; a successful resend replaces it, so later verifications use
     * the newest one.
     */
    private String billRef, phoneNo;
    private Handler handler = new Handler();

    public static SmsCodeDialog newInstance(String billRef, String phoneNo) {
        SmsCodeDialog instance = new SmsCodeDialog();
        Bundle args = new Bundle();
        args.putString("phone_no", phoneNo);
        args.putString("bill_ref", billRef);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null target gives a null callback, which closeDialog tolerates; a target of the
            // wrong type fails with a clearer message.
            callback = (SmsDialogCallback) getTargetFragment();
        } catch (ClassCastException cce) {
            throw new ClassCastException("Calling Fragment must implement SmsDialogCallback");
        }
        if (getArguments() != null) {
            phoneNo = getArguments().getString("phone_no");
            billRef = getArguments().getString("bill_ref");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rp_pay_sms_dialog, null, false);
    }


    private void initViews(View view) {
        TextView phoneNumberText = (TextView) view.findViewById(R.id.tv_cell_no);
        resendButton = (TextView) view.findViewById(R.id.btn_resend_code);
        passwordView = (GridPasswordView) view.findViewById(R.id.et_sms_code);

        resendButton.setOnClickListener(this);
        phoneNumberText.setText(String.format(getResources().getString(R.string.str_format_send_sms), phoneNo));
        view.findViewById(R.id.btn_sms_closed).setOnClickListener(this);

        resendTimer = new SmsCodeCountdown(mContext, resendButton, mContext.getString(R.string.btn_str_send_sms_code));
        // The countdown starts one second after the views are built; onSmsSent posts it again
        // after a resend.
        handler.postDelayed(resendTimer, 1000L);

        //请先获得焦点
        passwordView.requestFocus();
        // Together with the focus request, this asks for the soft keyboard to show as soon as the
        // dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        passwordView.setPasswordVisibility(true);
        passwordView.setOnPasswordChangedListener(new SmsPasswordListener(this));
    }

    final void verifyCode(String smsCode) {
        // Verification uses whatever billRef is current, so a code from an earlier send is checked
        // against the latest reference.
        new VerifySmsPresenter(mContext, new SmsVerifyListener(this)).verifySmsCode(smsCode, billRef);
    }

    final void closeDialog() {
        // The dialog dismisses itself before it notifies the target that the code was verified.
        dismiss();
        if (callback != null) {
            callback.onSmsVerified();
        }
    }

    public void onSmsSent(HashMap<String, String> data) {
        // The response map must carry "billRef"; a missing key sets billRef to null for later
        // verifications.
        billRef = data.get("billRef");
        resendButton.setClickable(true);
        if (resendTimer != null) {
            // Any running countdown is stopped and unposted before it is posted again, so only one
            // copy runs.
            resendTimer.cancelCountdown();
            handler.removeCallbacks(resendTimer);
            handler.postDelayed(resendTimer, 1000L);
        }
        showToastMsg(mContext.getString(R.string.str_send_sms_code));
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
        if (v.getId() == R.id.btn_resend_code) {
            new SendSmsPresenter(mContext, this).sendSms();
            // The button stays unclickable until onSmsSent or onError makes it clickable again,
            // which blocks duplicate sends.
            resendButton.setClickable(false);
            // The typed code is cleared because a new code is on its way.
            passwordView.clearPassword();

        } else if (v.getId() == R.id.btn_sms_closed) {
            dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The countdown is stopped when the dialog detaches.
        if (resendTimer != null) {
            resendTimer.cancelCountdown();
        }
    }

    @Override
    public void onError(String code, String errorMsg) {
        showToastMsg(errorMsg);

        // Clears the typed code and makes resend available again with its resend text, whatever
        // the failed call was.
        passwordView.clearPassword();

        resendButton.setClickable(true);
        resendButton.setText(R.string.resend_sms_code);
    }

    @Override
    public void onSuccess(Object result) {
        // Only the send presenter uses this dialog as its callback, so the result is taken to be
        // the send response map.
        onSmsSent((HashMap) result);
    }
}
