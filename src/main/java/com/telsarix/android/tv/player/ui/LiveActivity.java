/*
 * Runs a live session screen. It takes a LiveProfile from its start intent, shows it, and binds
 * MyService. When bindComplete runs, it starts the shared ElapsedTimer, opens the group chat
 * conversation and requests GPS updates. After that, EventBus delivers TimerEvent and
 * VoiceStateEvent to refresh the elapsed time and the recording view. Key presses are swallowed,
 * so leaving goes through handleBack's dialog, stopLive's endLive request, and handleUiMessage
 * finishing the screen. onDestroy undoes the binding, the event registration, the service, the
 * timer and the location updates in turn.
 */
package com.telsarix.android.tv.player.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.player.b.b.ApiService;
import com.telsarix.android.tv.player.bean.LiveProfile;
import com.telsarix.android.tv.player.event.TimerEvent;
import com.telsarix.android.tv.player.event.VoiceStateEvent;
import com.telsarix.android.tv.player.manager.DeviceBinder;
import com.telsarix.android.tv.player.manager.ElapsedTimer;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.ImageLoaderHelper;
import com.lx.libbrary.ui.BaseActivity;

import ui.widget.dialog.CustomDialog;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 直播界面
 */
public class LiveActivity extends BaseActivity {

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

    @Bind(R.id.recoringView)
    TextView recoringView;


    LiveProfile profile;

    /**
     * Static, so the value is shared by every instance and stays after the activity is gone.
     * onCreate overwrites it from the profile, and loadConversation reads it.
     */
    public static String conversationId = null;

    protected EMConversation conversation;
    protected EMConversation.EMConversationType conversationType = EMConversation.EMConversationType.GroupChat;

    /**
     * These are copies of MainActivityPlayer's static flags, taken when the instance is created.
     * Later changes to those flags are not seen by this screen.
     */
    boolean bleConnected = MainActivityPlayer.bleConnected;
    boolean bluetoothConnected = MainActivityPlayer.bluetoothConnected;

    /**
     * Start
     *
     * @param context
     */
    public static void start(Context context, LiveProfile profile) {
        // The profile travels as a Serializable extra under INTENT_DATA, which is the key
        // readProfile reads back.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("INTENT_DATA", profile);
        context.startActivity(intent);
    }

    /**
     * 读取数据
     *
     * @param intent
     */
    private void readProfile(Intent intent) {
        // profile stays null when the extra is absent. onCreate dereferences it immediately
        // afterwards, so the screen must be opened through start with a non-null profile.
        profile = (LiveProfile) intent.getSerializableExtra("INTENT_DATA");
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Codes 107 and 108 both close the screen. Any other code is ignored.
        switch (msg.what) {
            case 107:
                finish();
                break;
            case 108:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile has to be read first, because conversationId and showProfile depend on it.
        // ButterKnife.bind has to come before initViews, which uses the bound views.
        readProfile(getIntent());
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        // Registration happens before the service is bound, so TimerEvent and VoiceStateEvent
        // posted after binding are not lost.
        EventBus.getDefault().register(this);
        conversationId = profile.getUserConv().getConvId();
        initViews();
        showProfile();
        bindPlayService();
    }

    boolean serviceBound = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key shows this toast and returns false without calling super, so the back key does
        // not close the screen.
        Toast.makeText(this, "请点击退出按钮退出直播", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        timeText.setText("已直播");

        actionButton.setOnClickListener(new LiveBackClickListener(this));

        review.setOnClickListener(new LiveEmptyClickListener(this));
        sk.setOnClickListener(new LiveFirstOptionClickListener(this));
        ej.setOnClickListener(new LiveSecondOptionClickListener(this));

        // The flags are the snapshot copied from MainActivityPlayer. With neither flag set, review
        // gets the prompt text. Each set flag tints its own view in theme_main_color2.
        if (!bleConnected && !bluetoothConnected) {
            review.setText("可直播实时位置");
        }
        if (bleConnected) {
            sk.setTextColor(getResources().getColor(R.color.theme_main_color2));
        }
        if (bluetoothConnected) {
            ej.setTextColor(getResources().getColor(R.color.theme_main_color2));
        }
    }

    /**
     * 处理录音状态
     *
     * @param event
     */
    public void onEvent(VoiceStateEvent event) {
        // The three checks are independent. State_Recorder adds the volume on a second line: a
        // volume of 42 gives "正在录音..." followed by "音量：42". State_End uses INVISIBLE, so the view
        // keeps its layout space.
        if (event.getState() == VoiceStateEvent.State_Start) {
            recoringView.setVisibility(View.VISIBLE);
        }
        if (event.getState() == VoiceStateEvent.State_Recorder) {
            recoringView.setVisibility(View.VISIBLE);
            recoringView.setText("正在录音..." + "\n" + "音量：" + event.getVolume());
        }
        if (event.getState() == VoiceStateEvent.State_End) {
            recoringView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 更新时间
     *
     * @param timerEvent
     */
    public void onEvent(TimerEvent timerEvent) {
        // The timer text is shown exactly as the event supplies it.
        time.setText(timerEvent.getTimer());
    }

    @Override
    protected void onDestroy() {
        // The order is: unbind, stop receiving events, then call onDestroy on the service object
        // if it was ever connected.
        unbindPlayService();
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.onDestroy();
        }
        // getInstance returns the same shared timer that bindComplete started.
        ElapsedTimer.getInstance().stop();
        // locationManager is null if bindComplete never ran, which is why the removal is guarded.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * 展示用户信息
     */
    private void showProfile() {
        // With no profile, the views keep their layout defaults.
        if (profile != null) {
            ImageLoaderHelper.getInstance(this).displayCircleImage("", imageView);
            name.setText(profile.getUserName());
            raceName.setText(profile.getRaceName());
            groupName.setText(profile.getRaceGroup());
        }
    }

    MyService service;

    LocationManager locationManager;
    /**
     * This listener is created with the activity, so it already exists when bindComplete registers
     * it and when onDestroy removes it.
     */
    LocationListener locationListener = new LiveLocationListener(this);

    /**
     * 服务已绑定：开始计时，加入会话，共享实时位置
     */
    void bindComplete() {
        ElapsedTimer.getInstance().start();
        loadConversation();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // This asks for GPS fixes at most every 5000 ms, with a minimum distance of 0, so
            // fixes arrive even when the device has not moved. Without fine location permission,
            // no request is made and no error is shown.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0f, locationListener);
        }
    }


    /**
     * 绑定服务
     */
    private void bindPlayService() {
        Intent service = new Intent(getApplicationContext(), MyService.class);
        // BIND_AUTO_CREATE starts MyService if it is not already running. Callbacks go to
        // serviceConnection.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除绑定
     */
    private void unbindPlayService() {
        // The guard matters because Android throws IllegalArgumentException when unbindService is
        // given a connection that is not bound.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private ServiceConnection serviceConnection = new LiveServiceConnection(this);

    /**
     * 按设备类型处理设备，未校验时先去校验
     */
    void selectDevice(String type) {
        // Without a profile, the user is sent to SetRaceActivity instead. Otherwise DeviceBinder
        // connects the requested device type for this profile.
        if (profile == null) {
            Toast.makeText(this, "请先校验BIB", Toast.LENGTH_SHORT).show();
            SetRaceActivity.launch(this);
            return;
        }
        DeviceBinder deviceBinder = new DeviceBinder(this, profile, type);
        deviceBinder.connect();
    }

    protected int pageSize = 20;

    /**
     * Passing true to getConversation creates the conversation if it does not exist yet. The
     * method then tops up the in-memory messages to pageSize from the database. For example, with
     * 5 in memory and 100 stored, it loads 15 messages older than the first one in memory. With
     * none in memory, msgId is null. If 20 or more are already loaded, or all stored messages are
     * present, nothing more is loaded.
     */
    protected void loadConversation() {
        LogUtil.logInfo("开始创建会话：" + conversationId);
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, conversationType, true);
        conversation.markAllMessagesAsRead();

        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
        }
    }

    /**
     * 退出直播
     */
    final void handleBack() {
        // The dialog itself does nothing. LiveStopClickListener and LiveCancelClickListener
        // receive the dialog so they can act on the choice and dismiss it.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("退出直播");
        dialog.setMessage("您确定要退出直播吗？");
        dialog.setPositiveButton("确定", new LiveStopClickListener(LiveActivity.this, dialog));
        dialog.setNegativeButton("取消", new LiveCancelClickListener(LiveActivity.this, dialog));
        dialog.show();
    }

    /**
     * 退出直播
     */
    final void stopLive() {
        // The loading indicator is shown before the request. The two listeners receive the success
        // or error outcome of endLive.
        showLoading();
        ApiService.endLive(new LiveExitSuccessListener(this), new LiveExitErrorListener(this));
    }
}
