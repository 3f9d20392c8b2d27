/*
 * Builds a dialog from the RedPacketInfo stored under "money_info": the sender's nickname, the
 * greeting and, when there is one, the sender's avatar. The open button and the close icon both go
 * to onClick, which dismisses first. Only the open button then calls the listener passed to
 * newInstance, and that listener does the actual opening.
 */
package com.easemob.redpacketui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.RPBaseDialogFragment;
import com.easemob.redpacketui.utils.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * 拆红包框：发红包的人、祝福语和"开"按钮
 */
public class OpenPacketDialog extends RPBaseDialogFragment implements View.OnClickListener {

    private View.OnClickListener openListener;

    /**
     * The listener lives only in this field, like HintMessageDialog's callback.
     */
    public static OpenPacketDialog newInstance(RedPacketInfo packetInfo, View.OnClickListener openListener) {
        OpenPacketDialog dialog = new OpenPacketDialog();
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated.
        args.putParcelable("money_info", packetInfo);
        dialog.setArguments(args);
        dialog.openListener = openListener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rp_open_packet_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RedPacketInfo packetInfo = getArguments().getParcelable("money_info");
        ((TextView) view.findViewById(R.id.tv_money_sender)).setText(String.format(getString(R.string.money_username_format), packetInfo.fromNickName));
        ((TextView) view.findViewById(R.id.tv_greeting)).setText(packetInfo.moneyGreeting);
        // Without an avatar URL Picasso is not called, and the layout's image stays.
        if (!TextUtils.isEmpty(packetInfo.fromAvatarUrl)) {
            Picasso.with(mContext).load(packetInfo.fromAvatarUrl).placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar).transform(new CircleTransform()).into((ImageView) view.findViewById(R.id.iv_avatar));
        }
        view.findViewById(R.id.btn_open_money).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the listener runs means the dialog is gone by the time the open
        // request starts.
        dismiss();
        // A tap on the close icon ends after the dismiss.
        if (v.getId() == R.id.btn_open_money) {
            openListener.onClick(v);
        }
    }
}
