/*
 * Opens the record screen when the footer item of type 3 in a packet detail list is tapped,
 * passing the fragment's nickname and avatar.
 */
package com.easemob.redpacketui.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.easemob.redpacketui.listener.RecyclerItemClickListener;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;

class PacketDetailItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final PacketDetailFragment fragment;

    PacketDetailItemClickListener(PacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Taps on any other view type, such as the header, entries or the loading item, do
        // nothing.
        if (fragment.adapter.getItemViewType(position) == 3) {
            Intent intent = new Intent(fragment.getActivity(), RPRecordActivity.class);
            intent.putExtra("user_name", fragment.toNickname);
            intent.putExtra("user_to_avatar", fragment.toAvatar);
            fragment.startActivity(intent);
        }
    }
}
