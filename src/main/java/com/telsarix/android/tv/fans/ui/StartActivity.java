/*
 * Launch screen that installs the crash handler, asks for runtime permissions on Android 6.0 and
 * later, and then routes the user on. When a stored active user exists, it logs in with the stored
 * name and the MD5 of the stored password, both through UserApi and on a background thread.
 * Otherwise it posts message 100 after 2.5 seconds. handleUiMessage turns the messages into
 * opening the login or main screen, and each route finishes this activity so that back does not
 * return here.
 */
package com.telsarix.android.tv.fans.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.api.UserDbHelper;
import com.telsarix.android.tv.fans.api.user.UserApi;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.exception.CrashHandler;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.view.MyToast;
import com.lx.mobile.android.bean.User;

import java.util.ArrayList;
import java.util.Arrays;

public class StartActivity extends BaseActivity {

	@Override
	public void handleUiMessage(Message msg) {
		// Message 100 is the one onCreate posts when no user is stored. 109 shows a wrong name or
		// password warning before falling back to login, and 110 opens the main screen.
		switch (msg.what) {
		case 100:
			openLogin();
			break;
		case 109:
			MyToast.makeText(this, MyToast.TYPE_WARN, "用户名或密码错误",
					MyToast.LENGTH_SHORT).show();
			openLogin();
			break;
		case 110:
			openMain();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);



		initCrashHandler();

		// Runtime permissions exist only from API 23, which the TargetApi annotation on
		// requestPermissions also assumes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPermissions();
		}

		User activeUser = getLoginUser();
		if (activeUser != null) {
			// The password is hashed with LogUtil.md5 before it is sent, and the same name and
			// hash go to both logins.
			requestLogin(activeUser.getLogName(), LogUtil.md5(activeUser.getPassword()));
			loginInBackground(activeUser.getLogName(), LogUtil.md5(activeUser.getPassword()));
		} else {
			// The 2500 ms delay keeps the start screen up before message 100 opens login.
			uiHandler.sendEmptyMessageDelayed(100, 2500L);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void openMain() {
		MainActivity.start(this);
		finish();
	}

	private void openLogin() {
		LoginActivity.start(this);
		finish();
	}

	User getLoginUser() {
		// The first active user in the list is used. An empty list gives null, which sends
		// onCreate down the delayed-login path.
		ArrayList<User> activeUsers = (ArrayList<User>) UserDbHelper.getInstance().getActiveUsers();
		User user = null;
		if (!activeUsers.isEmpty()) {
			LogUtil.logDebug("Login  user----->>>>" + activeUsers.get(0));
			user = activeUsers.get(0);
		}
		return user;
	}

	private void initCrashHandler() {
		LogUtil.logInfo("CrashApplication --->>> init");
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Uses the application context, which outlives this short-lived activity.
        crashHandler.init(getApplicationContext());
	}


    void requestLogin(final String logName, final String psw) {
		LogUtil.logDebug("requestLogin -- name=" + logName);
		UserApi.loginByPhone(logName, psw, null, new StartUserTokenListener(this), new StartLoginErrorListener(this));
	}

    private void loginInBackground(final String logName, final String psw) {
        // call login method
        Runnable loginEmRunnale = new StartImLoginRunnable(this, logName, psw);
        // Each call starts a new plain thread, so this login runs beside the UserApi request and
        // off the UI thread.
        new Thread(loginEmRunnale).start();
    }
    /**
     * Checks ten permissions and, if any one is not granted, requests the whole list with request
     * code 1. That list also holds camera, audio and two Bluetooth permissions. The Bluetooth pair
     * must stay last in the array, because below API 31 the last two entries are cut off.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {


        int storageRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int storageWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int coarse = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int location = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int phone = checkSelfPermission(Manifest.permission.CALL_PHONE);
        int readLogs = checkSelfPermission(Manifest.permission.READ_LOGS);
        int readPHONESTATE = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int setDebugApp = checkSelfPermission(Manifest.permission.SET_DEBUG_APP);
        int sysAlert = checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
        int mGetAccounts = checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
        if (storageWrite != PackageManager.PERMISSION_GRANTED
                || storageRead != PackageManager.PERMISSION_GRANTED
                || coarse != PackageManager.PERMISSION_GRANTED
                || location != PackageManager.PERMISSION_GRANTED
                || phone != PackageManager.PERMISSION_GRANTED
                || readLogs != PackageManager.PERMISSION_GRANTED
                || readPHONESTATE != PackageManager.PERMISSION_GRANTED
                || setDebugApp != PackageManager.PERMISSION_GRANTED
                || sysAlert != PackageManager.PERMISSION_GRANTED
                || mGetAccounts != PackageManager.PERMISSION_GRANTED
                ) {

            // We don't have permission so prompt the user
            String[] requested = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
            // The two Bluetooth permissions are asked for at run time from API 31 on.
            ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? requested : Arrays.copyOf(requested, requested.length - 2), 1);
        }
    }
}
