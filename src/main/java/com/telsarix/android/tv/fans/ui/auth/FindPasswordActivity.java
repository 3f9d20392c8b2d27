/*
 * Screen for resetting a password with an SMS code. onCreate binds the views, sets up the toolbar
 * and pre-fills the login name from the first active stored user. It then attaches the listeners
 * that lead to sendSmsCode and resetPassword. Results come back through request listeners as
 * numbered messages to handleUiMessage. That method shows toasts and closes the screen after a
 * successful change. A countdown timer, if one was set, is cancelled in onDestroy.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.api.UserDbHelper;
import com.telsarix.android.tv.fans.api2.ServerApi;
import com.telsarix.android.tv.fans.api.user.UserApi;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.view.MyToast;
import com.lx.mobile.android.bean.User;

import java.util.ArrayList;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.logName)
    TextView logName;
    @Bind(R.id.phoneSmsCode)
    EditText phoneSmsCode;
    @Bind(R.id.phoneSendBt)
    Button phoneSendBt;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.sureButton)
    Button sureButton;
    @Bind(R.id.findPwdLayout)
    LinearLayout findPwdLayout;

    /**
     * May still be null when the screen is destroyed, which is why onDestroy checks it before
     * cancelling.
     */
    FindPasswordCountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // the countdown holds this screen's views; it ends with the screen
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Binding must follow setContentView, because the ButterKnife binder looks the views up in
        // the layout just inflated.
        ButterKnife.bind(this);
        setupToolbar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FindPasswordBackListener(this));

        // Pre-fills the phone number of the first active stored user. With no active user the
        // field keeps its layout default.
        User currentUser = loadCurrentUser();
        if (currentUser != null) {
            logName.setText(currentUser.getPhone());
        }
        phoneSendBt.setOnClickListener(new FindPasswordSendCodeListener(this));
        sureButton.setOnClickListener(new FindPasswordSubmitListener(this));
    }

    /**
     * Reads active users from UserDbHelper and returns the first one, or null when the list is
     * empty. The cast assumes the helper returns an ArrayList.
     */
    User loadCurrentUser() {
        ArrayList<User> users = (ArrayList<User>) UserDbHelper.getInstance().getActiveUsers();
        if (!users.isEmpty()) {
            return users.get(0);
        }
        return null;
    }

    /**
     * Reads the field's current text each time it is called, so it reflects whatever the user has
     * typed by then.
     */
    final String getLogNameText() {
        return logName.getText().toString();
    }

    final String getSmsCode() {
        return phoneSmsCode.getText().toString();
    }

    final String getPassword() {
        return password.getText().toString();
    }

    /**
     * The phone number is logged before the request. The outcome arrives through the success and
     * error listeners created here, each holding this activity.
     */
    void sendSmsCode(String phoneNumber) {
        LogUtil.log("setSendSmsCode -- phone=" + phoneNumber);
        UserApi.requestSmsCode(phoneNumber,
                new FindPasswordSmsSuccessListener(this),
                new FindPasswordSmsErrorListener(this));
    }

    void resetPassword(String userName, String newPassword, String smsCode) {
        // Only the password is passed through LogUtil.encodePassword before the request. The user
        // name and SMS code are sent as typed.
        newPassword = LogUtil.encodePassword(newPassword);
        ServerApi.findPassword(userName, newPassword, smsCode,
                new FindPasswordProfileListener(this),
                new FindPasswordErrorListener(this));
    }

    @Override
    public void handleUiMessage(Message message) {
        // Messages 109 and 102 share one branch, which shows whatever text the sender put under
        // KEY_ERROR_MSG.
        switch (message.what) {
            case 109 :
            case 102 :
                MyToast.makeText(this,
                        MyToast.TYPE_SUCCEED,
                        message.getData().getString(BaseActivity.KEY_ERROR_MSG),
                        MyToast.LENGTH_SHORT).show();
                break;
            //密码修改成功
            case 107 :
                MyToast.makeText(this,
                        MyToast.TYPE_SUCCEED,
                        getResources().getString(R.string.editPasswordSuccess),
                        MyToast.LENGTH_SHORT).show();

                finish();
                break;
            // Messages 116 and 117 report whether the SMS request succeeded. Each shows a fixed
            // string with a success or warning style respectively.
            case 116:
                MyToast.makeText(this,
                        MyToast.TYPE_SUCCEED,
                        getResources().getString(R.string.sendSuccess),
                        MyToast.LENGTH_SHORT).show();
                break;
            case 117:
                MyToast.makeText(this,
                        MyToast.TYPE_WARN,
                        getResources().getString(R.string.sendFail),
                        MyToast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow and routes its navigation click to
     * FindPasswordNavBackListener.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FindPasswordNavBackListener(this));
    }

    /**
     * Launches this screen from any Context with an Intent that has no extras. The pre-filled
     * phone number therefore always comes from the stored active user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FindPasswordActivity.class);
        context.startActivity(starter);
    }
}
