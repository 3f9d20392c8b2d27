/*
 * Profile screen that loads the user's profile from ServerApi and shows the name and avatar. It
 * also lets the user rename, change the avatar, switch between the fan and player home screens,
 * open about and share, or log out. Server replies arrive as UI messages through handleUiMessage,
 * while the row clicks all go through one onClick. A new avatar follows a chain of activity
 * results: an image uri returned under request code 1 goes to a crop activity. The crop comes back
 * under request code 2 as a bitmap, which is shown at once and uploaded as PNG bytes.
 */
package com.telsarix.android.tv.fans.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.api2.ServerApi;
import com.telsarix.android.tv.fans.bean.UserProfile;
import com.telsarix.android.tv.fans.event.ActivityForResult;
import com.telsarix.android.tv.player.ui.MainActivityPlayer;
import com.telsarix.android.tv.wxapi.ShareManager;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.view.MyToast;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import ui.widget.dialog.CustomDialog;

import java.io.ByteArrayOutputStream;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar       toolbar;
    @Bind(R.id.user_head_avatar)
    ImageView     userHeadAvatar;
    @Bind(R.id.user_username)
    TextView      userUsername;
    @Bind(R.id.user_nickname)
    TextView      userNickname;
    @Bind(R.id.rl_nickname)
    RelativeLayout rlNickname;

    @Bind(R.id.logout)
    Button        logout;

    @Bind(R.id.swirchLy)
    RelativeLayout swirchLy;
    @Bind(R.id.aboutLy)
    RelativeLayout aboutLy;

    @Bind(R.id.shareLy)
    RelativeLayout shareLy;
    @Bind(R.id.switchTo)
    TextView       switchTo;


    /**
     * Replaced in onCreate by the INTENT_DATA extra. initViews and onClick call equals on it, so
     * callers of start must pass a non-null type.
     */
    private String userType = "FANS";

    /**
     * 启动Activity
     *
     * @param context
     * @param userType
     */
    public static void start(Context context, String userType) {
        Intent starter = new Intent(context, UserProfileActivity.class);
        starter.putExtra("INTENT_DATA", userType);
        context.startActivity(starter);
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            // 101 carries the loaded profile under KEY_DATA; 109 and 102 both only show the error
            // text under KEY_ERROR_MSG.
            case 101:
                UserProfile profile = (UserProfile) msg.getData().getSerializable(KEY_DATA);
                showProfile(profile);
                break;
            case 109:
            case 102:
                MyToast.makeText(this, MyToast.TYPE_WARN, msg.getData().getString(KEY_ERROR_MSG), MyToast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read before initViews, which picks the switch label from it. ButterKnife
        // binds after setContentView so that the bound fields exist when initViews uses them.
        readUserType(getIntent());
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        initViews();
        loadProfile();
    }

    private void readUserType(Intent intent) {
        userType = intent.getStringExtra("INTENT_DATA");
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new UserProfileBackListener(this));

        // Only the exact value FANS offers switching to player; any other value offers switching
        // to fan.
        if(userType.equals("FANS")) {
            switchTo.setText("切换至车手");
        } else {
            switchTo.setText("切换至粉丝");
        }
        rlNickname.setOnClickListener(this);
        userHeadAvatar.setOnClickListener(this);
        swirchLy.setOnClickListener(this);
        aboutLy.setOnClickListener(this);
        shareLy.setOnClickListener(this);
        logout.setOnClickListener(this);


    }

    private void showProfile(UserProfile profile) {
        // The same name fills both the user name row and the nickname row. Glide loads the avatar
        // from the profile's thumb and shows a placeholder until it arrives.
        userUsername.setText(profile.getName());
        userNickname.setText(profile.getName());
        Glide.with(this)
           .load(profile.getThumb())
           .diskCacheStrategy(DiskCacheStrategy.ALL)
           .placeholder(R.drawable.headpic_none)
           .into(userHeadAvatar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_head_avatar:
                showAvatarDialog();
                break;
            case R.id.rl_nickname:
                showNicknameDialog();
                break;
            case R.id.swirchLy:
                // Either branch starts the other home screen, posts the same ActivityForResult(2,
                // 0, null) event on the default EventBus, and then finishes this screen.
                if(userType.equals("FANS")) {//切换到车手
                    MainActivityPlayer.start(this);
                    EventBus.getDefault().post(new ActivityForResult(2, 0, null));
                } else {//切换到粉丝
                    MainActivity.start(this);
                    EventBus.getDefault().post(new ActivityForResult(2, 0, null));
                }
                finish();
                break;
            case R.id.aboutLy:
                MyAboutActivity.start(this);
                break;
            case R.id.shareLy:
                new ShareManager(this).openShareAction();
                break;
            case R.id.logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void showNicknameDialog() {
        CustomDialog customBuilder = new CustomDialog(UserProfileActivity.this);
        View settingNickname = getLayoutInflater().inflate(R.layout.layout_setting_nickname, null);
        customBuilder.setContentView(settingNickname)
                     .setTitle("设置姓名");

        customBuilder.setNegativeButton("取消", new UserProfileDialogConfirmListener(this, customBuilder));

        customBuilder.setPositiveButton("确定", new UserProfileNicknameConfirmListener(this, settingNickname,
                customBuilder));

        customBuilder.show();

    }

    private void showAvatarDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserProfileActivity.this);
        alertDialog.setTitle("选择头像");
        final String[] items = { "拍照上传", "本地上传" };
        // The avatar dialog is built fresh on each click, and its listener receives which of the
        // two items was tapped.
        alertDialog.setItems(items, new UserProfileAvatarPickListener(this));

        // 显示对话框
        alertDialog.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A request-1 result without an image uri returns here, before the share SDK and
                // the superclass see it. Every other path passes the result to both.
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                } else {
                    return;
                }
                break;
            case 2:
                // 处理裁剪后的图片
                if (data != null) {
                    setAvatarFromResult(data);
                }
                break;
            default:
                break;
        }

        // UMShareAPI is handed every result that reaches this point, the avatar results included.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     * 
     * @param uri
     */
    public void cropImage(Uri uri) {
        // Asks a crop activity for a square 1:1 crop scaled to 300 by 300 pixels, returned inline
        // as a bitmap because return-data is true. The result comes back under request code 2.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", true);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        cropIntent.putExtra("return-data", true);
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, 2);

    }

    private void setAvatarFromResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // 获取到裁剪后的头像
            Bitmap head = extras.getParcelable("data");
            if (head == null) {
                // the crop app answered without the bitmap: the avatar stays as it was
                return;
            }
            // The cropped bitmap is shown as the avatar view's background right away, before the
            // upload is answered.
            BitmapDrawable drawable = new BitmapDrawable(getResources(), head);

            // setBackground exists only from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                userHeadAvatar.setBackground(drawable);
            } else {
                userHeadAvatar.setBackgroundDrawable(drawable);
            }

            // The 300 by 300 crop is sent as its full PNG encoding.
            uploadAvatar(bitmapToBytes(head));
        }
    }

    /**
     * 上传头像
     * 
     * @param bitmapData
     */
    private void uploadAvatar(byte[] bitmapData) {
        showLoading();
        ServerApi.setUserProfileThumb(bitmapData, new UserProfileAvatarResponseListener(this),
                new UserProfileUpdateErrorListener(this));
    }

    /**
     * Bitmap 转Bytes
     * @param bm
     * @return
     */
    public byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    void updateNickname(String nickname) {
        // Only the first profile field is sent, and the other five are null. The response listener
        // is also given the new nickname.
        showLoading();
        ServerApi.setUserProfile(nickname, null, null, null, null, null, new UserProfileNicknameResponseListener(this,
                nickname), new UserProfileDismissErrorListener(this));
    }

    private void loadProfile() {
        ServerApi.getUserProfile(new UserProfileResponseListener(this), new UserProfileErrorListener(this));
    }

    private void logout() {
        // The chat client logs out first, then the login screen opens and this screen finishes.
        // The ActivityForResult event is posted last, after finish.
        EMClient.getInstance().logout(false);
        LoginActivity.start(this);
        finish();
        EventBus.getDefault().post(new ActivityForResult(2, 0, null));
    }
}
