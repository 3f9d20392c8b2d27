/*
 * Sign-up screen using a phone number, an SMS code and a password. The send button requests a
 * code. Submit validates the code and password before registering with the encoded password.
 * Request results come back as numbered messages to handleUiMessage, where message 110 opens the
 * main screen, closes this one and posts a RegistryEvent. requestLogin and saveUser are not called
 * within this class; they are left for the request listeners to log the new account in and store
 * it.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.api.UserDbHelper;
import com.telsarix.android.tv.fans.api.user.UserApi;
import com.telsarix.android.tv.fans.bean.Return;
import com.telsarix.android.tv.fans.event.RegistryEvent;
import com.telsarix.android.tv.fans.ui.MainActivity;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.view.MyToast;
import com.lx.mobile.android.bean.User;

import de.greenrobot.event.EventBus;

/**
 * 注册
 */
public class RegistryActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phoneNumber)
    EditText phoneNumber;
    @Bind(R.id.phoneSmsCode)
    EditText phoneSmsCode;
    @Bind(R.id.phoneSendBt)
    Button phoneSendBt;
    @Bind(R.id.fristPasswordText)
    EditText fristPasswordText;
    @Bind(R.id.del)
    ImageView del;
    @Bind(R.id.submit)
    Button submit;

    /**
     * May be null at destruction, so onDestroy checks it before cancelling.
     */
    RegistryCountDownTimer countDownTimer;
    Return result;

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
        setContentView(R.layout.activity_registry);
        // ButterKnife.bind must come after setContentView so the views exist before setupToolbar
        // and setupListeners use them.
        ButterKnife.bind(this);
        setupToolbar();
        setupListeners();

        phoneSendBt.setOnClickListener(new RegistrySendCodeListener(this));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new RegistryBackListener(this));
    }

    /**
     * Reads all three fields, then checks them in order: empty code, empty password, then a
     * password shorter than 6 characters. The first failure shows its toast and returns before any
     * request is made. The phone number itself is not validated here.
     */
    void submitRegistration() {
        String phone = getPhoneNumber();
        String smsCode = getSmsCode();
        String psw = getPassword();

        if (smsCode.equals("")) {
            MyToast.makeText(this,
                    MyToast.TYPE_WARN,
                    getResources().getString(R.string.codeNumberIsNull),
                    MyToast.LENGTH_SHORT).show();
            return;
        }

        if (psw.equals("")) {
            MyToast.makeText(this,
                    MyToast.TYPE_WARN,
                    getResources().getString(R.string.passwordNotNull),
                    MyToast.LENGTH_SHORT).show();
            return;
        }



        // Example: a typed password "abcde" passes the empty check, but its length 5 is below 6,
        // so the smsLimit toast shows and no request is sent. "abcdef" proceeds.
        if (psw.length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.smsLimit), Toast.LENGTH_SHORT).show();
            return;
        }
        registerAccount(phone, psw, smsCode);
    }

    /**
     * Package-visible, unlike the other two getters, so code outside this class can read the typed
     * number.
     */
    final String getPhoneNumber() {
        return phoneNumber.getText().toString();
    }

    private String getSmsCode() {
        return phoneSmsCode.getText().toString();
    }

    private String getPassword() {
        return fristPasswordText.getText().toString();
    }

    /**
     * The phone number is logged before the request. The outcome reaches this activity through the
     * success and error listeners built here.
     */
    void sendSmsCode(String phoneNumber) {
        LogUtil.log("setSendSmsCode -- phone=" + phoneNumber);
        UserApi.requestSmsCode(phoneNumber,
                new RegistrySmsSuccessListener(this),
                new RegistrySmsErrorListener(this));
    }

    /**
     * The log line includes the phone and code but not the password. Only the encoded password
     * goes to UserApi, while the success listener receives the plain one it was given.
     */
    private void registerAccount(String userName, String password, String smsCode) {
        LogUtil.log("registry -- phone=" + userName + " ; code=" + smsCode);
        String encoded = LogUtil.encodePassword(password);
        UserApi.registerByPhone(userName, encoded, smsCode,
                new RegistrySignUpSuccessListener(this, userName, password),
                new RegistrySignUpErrorListener(this));
    }

    /**
     * Logs in with the encoded password and null as the third argument. RegistryTokenListener is
     * given the plain name and password for what it does next.
     */
    void requestLogin(final String name, final String pwd) {
        LogUtil.log("requestLogin -- name=" + name);
        UserApi.loginByPhone(name, LogUtil.encodePassword(pwd), null,
                new RegistryTokenListener(this, name, pwd),
                new RegistryErrorLogListener(this));
    }

    /**
     * Builds a User marked active with activate set to 1, using the phone number as both log name
     * and phone. It saves the user through UserDbHelper.saveActiveUser. These active users are
     * what FindPasswordActivity.loadCurrentUser reads later. The password is stored exactly as the
     * caller passes it.
     */
    final void saveUser(String userId, String userName, String password) {
        User currentUser = new User();
        currentUser.setActivate(1);
        currentUser.setUserId(userId);
        currentUser.setLogName(userName);
        currentUser.setPhone(userName);
        currentUser.setPassword(password);
        UserDbHelper.getInstance().saveActiveUser(currentUser);
    }

    /**
     * Wires the clear and submit controls. The send-code button is wired separately in onCreate.
     */
    private void setupListeners() {
        del.setOnClickListener(new RegistryClearPhoneListener(this));
        submit.setOnClickListener(new RegistrySubmitListener(this));
    }

    @Override
    public void handleUiMessage(Message message) {
        Bundle data;
        switch (message.what) {
            // Message 108 shows the text the sender placed under KEY_ERROR_MSG as a warning toast.
            case 108:
                data = message.getData();
                MyToast.makeText(this,
                        MyToast.TYPE_WARN,
                        data.getString(KEY_ERROR_MSG),
                        MyToast.LENGTH_SHORT).show();
                break;
            // Messages 116 and 117 report the SMS request result with fixed success and failure
            // strings.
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
            // Message 110 opens MainActivity, finishes this screen, and then posts a RegistryEvent
            // on the default EventBus for any subscribers.
            case 110:
                MainActivity.start(this);
                finish();
                EventBus.getDefault().post(new RegistryEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Launches this screen from any Context with an explicit Intent carrying no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegistryActivity.class);
        context.startActivity(starter);
    }
}
