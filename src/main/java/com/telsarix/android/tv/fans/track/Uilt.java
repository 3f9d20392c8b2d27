/*
 * Returns the two points farthest apart among pairs taken mirrored from the two ends of the list:
 * the i-th from the start paired with the i-th from the end. With five points only pairs (0,4) and
 * (1,3) are compared, and the middle point never is. If no pair beats 0 metres, the first and last
 * points are returned. An empty list throws.
 */
package com.telsarix.android.tv.fans.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class Uilt {


    public static LatLng[] getMinMaxLoc(List<LatLng> points) {
        int size = points.size();
        LatLng res[] = new LatLng[2];
        LatLng for_loc = new LatLng(points.get(0).latitude, points.get(0).longitude);
        LatLng end_loc = new LatLng(points.get(size - 1).latitude, points.get(size - 1).longitude);
        double maxDis = 0;
        for (int i = 0; i < size / 2; i++) {
            LatLng ptForward = new LatLng(points.get(i).latitude, points.get(i).longitude);
            LatLng ptBackword = new LatLng(points.get(size - (i + 1)).latitude, points.get(size - (i + 1)).longitude);
            double dis = DistanceUtil.getDistance(ptForward, ptBackword);
            if (dis > maxDis) {
                for_loc = ptForward;
                end_loc = ptBackword;
                maxDis = dis;
            }
        }
        res[0] = for_loc;
        res[1] = end_loc;

        return res;
    }
}
