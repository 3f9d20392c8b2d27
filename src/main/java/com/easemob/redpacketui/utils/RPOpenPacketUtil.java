/*
 * Lazily created singleton entry point for opening a red packet. Each call checks the callback and
 * builds an OpenPacketPresenter with an OpenPacketHandler that wraps the caller's callback and
 * activity. It then either asks the presenter to open the packet and shows loading, or reports no
 * network with a toast. Results reach the caller only through that handler.
 */
package com.easemob.redpacketui.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.OpenPacketPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetworkUtil;

/**
 * 拆红包入口
 */

public class RPOpenPacketUtil {

    /**
     * The caller gets showLoading right after the request is sent. Every result the handler
     * receives then starts with hideLoading. onSuccess is not called by any of the handler's three
     * callbacks.
     */
    public interface RPOpenPacketCallBack {
        void showLoading();
        void hideLoading();
        void onSuccess(String from, String to);
        void onError(String code, String message);
    }

    private static RPOpenPacketUtil instance = null;

    private RPOpenPacketUtil() {
    }

    /**
     * The object is created on the first call, and the lock is taken only while instance is still
     * null.
     */
    public static RPOpenPacketUtil getInstance() {
        if (instance == null) {
            synchronized (RPOpenPacketUtil.class) {
                if (instance == null) {
                    instance = new RPOpenPacketUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 调用入口
     *
     * @param packetInfo 红包详情信息
     * @param activity 上下文
     * @param callBack 调用返回
     */
    public void openRedPacket(RedPacketInfo packetInfo, final FragmentActivity activity, RPOpenPacketCallBack callBack) {
        // Checked before anything else, so a null callback creates no presenter.
        if(callBack == null){
            throw new IllegalArgumentException("callback is null!");
        }

        OpenPacketPresenter openPacketPresenter = new OpenPacketPresenter(activity, packetInfo, new OpenPacketHandler(this, callBack, activity));
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // packetInfo must be non-null on this path because moneyID is read from it. The 0 and
            // 12 are passed to the presenter unchanged.
            openPacketPresenter.openMoney(packetInfo.moneyID, 0, 12);
            callBack.showLoading();
        } else {
            // hideLoading is called even though showLoading never ran on this path, so
            // implementations must handle it alone.
            callBack.hideLoading();
            Toast.makeText(activity, activity.getResources().getString(R.string.no_network_conected), Toast.LENGTH_SHORT).show();
        }
    }

}
