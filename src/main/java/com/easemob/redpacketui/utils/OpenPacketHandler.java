/*
 * Receives the open-packet presenter's results on behalf of RPOpenPacketUtil and turns each one
 * into UI. Each of the three callbacks first hides the caller's loading state. It then forwards an
 * error, shows an OpenPacketDialog for the packet, or starts RPDetailActivity with the detail data
 * as extras. The dialog's listener gets this handler and the packet, so it can reach the caller's
 * callback and activity.
 */
package com.easemob.redpacketui.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.OpenPacketCallback;
import com.easemob.redpacketui.ui.fragment.OpenPacketDialog;
import com.easemob.redpacketui.ui.activity.RPDetailActivity;

import java.util.HashMap;

class OpenPacketHandler implements OpenPacketCallback {

    final RPOpenPacketUtil owner;
    final RPOpenPacketUtil.RPOpenPacketCallBack callback;
    final FragmentActivity activity;

    OpenPacketHandler(RPOpenPacketUtil owner, RPOpenPacketUtil.RPOpenPacketCallBack callback, FragmentActivity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message) {
        callback.hideLoading();
        callback.onError(code, message);
    }

    @Override
    public void openPacketDialog(RedPacketInfo packetInfo) {
        callback.hideLoading();
        final OpenPacketDialog openPacketDialog = OpenPacketDialog.newInstance(packetInfo, new OpenPacketDialogListener(this, packetInfo));
        if (!openPacketDialog.isAdded()) {
            // Shown through the activity's support fragment manager under the tag "openDialog".
            openPacketDialog.show(activity.getSupportFragmentManager(), "openDialog");
        }
    }

    @Override
    public void showPacketDetail(HashMap<String, Object> map, int chat, String messageDirect, String toUserId, String avatarUrl, String groupType) {
        callback.hideLoading();
        Intent intent = new Intent(activity, RPDetailActivity.class);
        // The HashMap travels as a Serializable extra, so its values must be serializable when the
        // intent is delivered. These key names must match what RPDetailActivity reads.
        intent.putExtra("money_detail_info", map);
        intent.putExtra("chat_type", chat);
        intent.putExtra("message_direct", messageDirect);
        intent.putExtra("to_user_id", toUserId);
        intent.putExtra("user_to_avatar", avatarUrl);
        intent.putExtra("group_money_type", groupType);
        activity.startActivity(intent);
    }

}
