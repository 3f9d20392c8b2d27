/*
 * Hosts a red packet's details. The extras read in initExtras (the detail map, message direction,
 * receiver id and avatar URL) are passed unchanged to a PacketDetailFragment. That fragment is
 * added to the container once the layout exists. The title bar's left area closes the screen.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.fragment.PacketDetailFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

import java.util.HashMap;

/**
 * 红包详情界面
 */
public class RPDetailActivity extends RPBaseActivity implements View.OnClickListener {

    //红包详情(head、list、page)
    private HashMap<String, Object> detailInfo;
    //消息方向
    private String messageDirect;
    //领取人
    private String toUserId;
    private String avatarUrl;

    /**
     * The extras are the ones RPOpenPacketUtil's OpenPacketHandler puts.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initExtras(Bundle savedInstanceState) {
        // The cast is unchecked: whatever Serializable was put under this key is treated as a
        // String-to-Object map.
        detailInfo = (HashMap<String, Object>) getIntent().getSerializableExtra("money_detail_info");
        messageDirect = getIntent().getStringExtra("message_direct");
        toUserId = getIntent().getStringExtra("to_user_id");
        avatarUrl = getIntent().getStringExtra("user_to_avatar");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_packet_detail;
    }

    @Override
    protected View getTargetView() {
        // No target view is given, so this screen offers the base class no place for an error
        // page.
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.detail_title_bar);
        titleBar.setTitle(getString(R.string.title_packet_detail));
        titleBar.setLeftLayoutClickListener(this);

        PacketDetailFragment fragment = PacketDetailFragment.newInstance(detailInfo, messageDirect, toUserId, avatarUrl);
        getSupportFragmentManager().beginTransaction().add(R.id.detail_fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
