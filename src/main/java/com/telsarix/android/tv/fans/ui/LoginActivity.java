/*
 * Runs the sign-in screen. It reads the account name and password and checks them. On success it
 * swaps the form for a progress indicator and starts two requests: a server login through UserApi
 * and a chat login on a background thread. The server result comes back through handleUiMessage,
 * which restores the form and either opens MainActivity or marks the password as wrong. onResume
 * prefills the name from the first stored active user, and a RegistryEvent closes the screen after
 * registration.
 */
package com.telsarix.android.tv.fans.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.api.UserDbHelper;
import com.telsarix.android.tv.fans.api.user.UserApi;
import com.telsarix.android.tv.fans.event.RegistryEvent;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.mobile.android.bean.User;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity{
    private AutoCompleteTextView emailView;
    private EditText passwordView;
    View progressView;
    View formView;
    private View forgetPasswordView;
    private View regAccountView;

    /**
     * 其他activity跳转的方法
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void handleUiMessage(Message msg) {
        // The form is restored before the result is checked, so every message, success or failure,
        // hides the progress indicator.
        showProgress(false);
        switch (msg.what) {
        // Only 110 counts as success; every other what value is reported as an incorrect password.
        case 110:
            MainActivity.start(LoginActivity.this);
            finish();
            break;
        default:
            passwordView.setError(getString(R.string.error_incorrect_password));
            passwordView.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Set up the login mForm.
        emailView = (AutoCompleteTextView) findViewById(R.id.email);

        passwordView = (EditText) findViewById(R.id.password);

        passwordView.setOnEditorActionListener(new LoginEditorActionListener(this));

        Button mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);

        mEmailSignInButton.setOnClickListener(new LoginClickListener(this));



        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);

        forgetPasswordView = findViewById(R.id.forgetPassword);
        regAccountView = findViewById(R.id.regAccount);

        forgetPasswordView.setOnClickListener(new OpenFindPasswordListener(this));
        regAccountView.setOnClickListener(new OpenRegistryListener(this));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 注册并登录成功后关闭登录页 */
    public void onEvent(RegistryEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = getSavedUser();
        // With no stored user the field keeps its text; otherwise the stored log name is filled in
        // again on every resume.
        if (user != null) {
            emailView.setText(user.getLogName());
        }
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid mEmail, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    final void login() {
        // Reset errors.
        emailView.setError(null);
        passwordView.setError(null);

        // Store values at the time of the login attempt.
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            passwordView.setError(getString(R.string.error_invalid_password));
            focusView = passwordView;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailView.setError(getString(R.string.error_field_required));
            focusView = emailView;
            cancel = true;
        } else if (!isEmailValid(email)) {
            emailView.setError(getString(R.string.error_invalid_email));
            focusView = emailView;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so focusView is never null when
        // cancel is true.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            showProgress(true);
            requestLogin(email, password);
            // requestLogin receives the plain password and hashes it itself, while loginAsync gets
            // the md5 computed here.
            loginAsync(email,LogUtil.md5(  password));
        }
    }

    private boolean isEmailValid(String email) {
        //TODO: Replace this with your own logic
        return true;
    }

    private boolean isPasswordValid(String password) {
        //TODO: Replace this with your own logic
        return true;
    }

    /**
     * Shows the progress UI and hides the login mForm.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            final int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // The visibility changes at once, and the alpha animation runs over the system short
            // animation time; each animator listener is built with the opposite of show.
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
            formView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new VisibilityHideAnimatorListener(this, !show));

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new VisibilityShowAnimatorListener(this, !show));
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 登录
     *
     * @param email
     *            邮箱
     * @param password
     *            密码
     */
    private void requestLogin(String email, String password) {
        LogUtil.logDebug("requestLogin -- name=" + email);
        // The password is hashed before sending, and LoginSuccessListener receives the email and
        // the unhashed password along with this activity.
        UserApi.loginByPhone(email, LogUtil.md5(password), null,
                new LoginSuccessListener(this, email, password), new LoginErrorListener(this));
    }


    /** 保存用户数据  **/
    void saveLoginInfo(String userId, String logName, String psw) {
        // The stored user is marked active with 1 and uses logName as both log name and phone, so
        // one account name fills both fields.
        final User user = new User();
        user.setActivate(1);
        user.setUserId(userId);
        user.setLogName(logName);
        user.setPhone(logName);
        user.setPassword(  psw);
        UserDbHelper.getInstance().saveActiveUser(user);
    }

    User getSavedUser() {
        ArrayList<User> users = (ArrayList<User>) UserDbHelper.getInstance().getActiveUsers();
        // Returns the first active user, or null when the helper returns an empty list; the cast
        // assumes that list is an ArrayList.
        return users.isEmpty() ? null : users.get(0);
    }




    private void loginAsync(final String userName, final String password) {
        // Each call starts a new plain thread, so the chat login does not block the UI thread and
        // is not tied to the activity's lifecycle.
        new Thread(new ChatLoginRunnable(this, userName, password)).start();
    }
}
