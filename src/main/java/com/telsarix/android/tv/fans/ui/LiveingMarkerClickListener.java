/*
 * Opens a marker's video when the marker is tapped on the map. The marker's extra bundle is read
 * for a TagMessage stored under "tag", and its URL is handed to any app that can view video/mp4
 * through an ACTION_VIEW intent.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.telsarix.android.tv.fans.bean.TagMessage;
import com.lx.libbrary.LogUtil;

class LiveingMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    private final LiveingBaseActivity activity;

    LiveingMarkerClickListener(final LiveingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            TagMessage tagMessage = (TagMessage) extraInfo.getSerializable("tag");
            LogUtil.info("tagMessage=" + tagMessage);

            if (tagMessage != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(tagMessage.getUrl()), "video/mp4");
                activity.startActivity(intent);
            }
        }
        // Returning true reports the click as handled, including for markers with no bundle or no
        // tag.
        return true;
    }

}
