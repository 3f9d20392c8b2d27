/*
 * Athlete home screen. It shows a LiveProfile that arrives in an ActivityForResult event and lets
 * the user bind devices through selectDevice. It starts a live session through joinRace, whose
 * outcome comes back as codes to handleUiMessage. A successful DivBoundEvent sets the static
 * device flags that LiveActivity copies when it is created, and tints the matching view. The
 * options menu opens the user profile screen or SetRaceActivity, and showProfile switches between
 * the hint view and the profile layouts.
 */
package com.telsarix.android.tv.player.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.event.ActivityForResult;
import com.telsarix.android.tv.fans.ui.UserProfileActivity;
import com.telsarix.android.tv.player.b.b.ApiService;
import com.telsarix.android.tv.player.bean.LiveProfile;
import com.telsarix.android.tv.player.event.DivBoundEvent;
import com.telsarix.android.tv.player.manager.DeviceBinder;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.ImageLoaderHelper;
import com.lx.libbrary.ui.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 运动员界面
 */
public class MainActivityPlayer extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.raceName)
    TextView raceName;
    @Bind(R.id.groupName)
    TextView groupName;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.timeText)
    TextView timeText;


    @Bind(R.id.sk)
    TextView sk;
    @Bind(R.id.ej)
    TextView ej;

    @Bind(R.id.review)
    TextView review;
    @Bind(R.id.actionButton)
    Button actionButton;
    @Bind(R.id.hintView)
    TextView hintView;
    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;
    @Bind(R.id.subLayout)
    LinearLayout subLayout;

    LiveProfile profile;


    /**
     * Start
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivityPlayer.class);
        context.startActivity(intent);
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            // 107 opens the live screen with the current profile. 102 only shows a failure toast;
            // 109 shows the server's own text.
            case 107:
                LiveActivity.start(this, profile);
                break;
            case 102:
                Toast.makeText(this, "启动直播失败，请退出重试", Toast.LENGTH_SHORT).show();
                break;
            case 109:
                // The error text is carried in the message's data bundle under KEY_ERROR_MSG.
                Toast.makeText(this, msg.getData().getString(KEY_ERROR_MSG), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        // profile has not been assigned at this point, so SetRaceActivity opens on each create.
        // showProfile then shows the hint view until an ActivityForResult event supplies a
        // profile.
        if (profile == null) {
            SetRaceActivity.launch(this);
        }
        initViews();
        showProfile();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 处理返回结果
     *
     * @param rMessage
     */
    public void onEvent(ActivityForResult rMessage) {
        LogUtil.logDebug("onEvent --- " + rMessage);
        // Result code 2 closes this screen. Any other code reads RESULT_DATA, and if that extra is
        // absent, profile becomes null and the hint view comes back.
        if (rMessage.getResultCode() == 2) {
            finish();
        } else {
            profile = (LiveProfile) rMessage.getIntent().getSerializableExtra("RESULT_DATA");
            showProfile();
        }
    }

    /**
     * These are static so LiveActivity can read them. This class only ever sets them to true.
     */
    static boolean bleConnected = false;
    static boolean bluetoothConnected = false;

    /**
     * 处理设备绑定状态
     *
     * @param divBoundEvent
     */
    public void onEvent(DivBoundEvent divBoundEvent) {
        // Only State_Success is acted on. review is cleared for any successful type, even one
        // matching neither constant.
        if (divBoundEvent.getState() == DivBoundEvent.State_Success) {
            String deviceType = divBoundEvent.getType();
            if (deviceType.equals(DivBoundEvent.DeviceType_BLE)) {
                bleConnected = true;
                sk.setTextColor(getResources().getColor(R.color.theme_main_color2));
            }
            if (deviceType.equals(DivBoundEvent.DeviceType_Blutooth)) {
                bluetoothConnected = true;
                ej.setTextColor(getResources().getColor(R.color.theme_main_color2));
            }
            review.setText("");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_player_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_user:
                UserProfileActivity.start(this, "PLAYER");
                break;
            case R.id.action_auth:
                SetRaceActivity.launch(this);
                break;
        }
        // super is called even after a matching item is handled, so the base class can still react
        // to it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化
     */
    private void initViews() {
        actionButton.setOnClickListener(new MainPlayerRaceClickListener(this));

        review.setOnClickListener(new MainPlayerEmptyClickListener(this));
        sk.setOnClickListener(new MainPlayerFirstOptionClickListener(this));
        ej.setOnClickListener(new MainPlayerSecondOptionClickListener(this));

        // The prompt is always set here, whereas LiveActivity sets it only when neither flag is
        // set.
        review.setText("可直播实时位置");
    }

    /**
     * 用户信息
     */
    private void showProfile() {
        if (profile == null) {
            hintView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            subLayout.setVisibility(View.GONE);
        } else {
            // When there is no user token, an empty URL is passed instead of calling getUserThumb.
            String url = JWApplication.getInstance().getUserToken() == null ? "" : JWApplication.getInstance().getUserToken().getUserThumb();
            ImageLoaderHelper.getInstance(this).displayCircleImage(url, imageView);
            name.setText(profile.getUserName());
            raceName.setText(profile.getRaceName());
            groupName.setText(profile.getRaceGroup());
            // Here time shows the group's start time. LiveActivity fills the same id from
            // TimerEvent instead.
            time.setText(profile.getGroupStartTime());
            hintView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            subLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按设备类型处理设备，未校验时先去校验
     */
    void selectDevice(String type) {
        // Device binding needs a profile. Without one, the user is sent to SetRaceActivity to get
        // one first.
        if (profile == null) {
            Toast.makeText(this, "请先校验BIB", Toast.LENGTH_SHORT).show();
            SetRaceActivity.launch(this);
            return;
        }
        DeviceBinder deviceBinder = new DeviceBinder(this, profile, type);
        deviceBinder.connect();
    }


    /**
     * 启动直播
     *
     * @param raceId
     * @param groupId
     */
    void joinRace(String raceId, String groupId) {
        // The loading indicator is shown before the request. The listeners receive startLive's
        // outcome.
        showLoading();
        ApiService.startLive(raceId, groupId, new MainPlayerSuccessListener(this), new MainPlayerErrorListener(this));
    }
}
