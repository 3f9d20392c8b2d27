/*
 * Stand-in for the Baidu trace service SDK (a service, not served): answers history queries on a
 * background thread from the course points seeded per entity in courses.json beside this file.
 * Called members only.
 */
package com.baidu.trace;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LBSTraceClient {
    /** entity -> points as [longitude, latitude, loc_time in seconds] */
    private static Map<String, List<double[]>> courses;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LBSTraceClient(Context context) {
    }

    public void queryHistoryTrack(long serviceId, String entityName, int simpleReturn, int startTime, int endTime,
            int pageSize, int pageIndex, OnTrackListener listener) {
        // serviceId and simpleReturn are ignored here: every service sees the same seeded courses,
        // where Baidu's trace service keeps each service's entities apart.
        query(entityName, startTime, endTime, pageSize, pageIndex, listener);
    }

    /** The seeded points are already clean, so the processed track is the raw one. */
    public void queryProcessedHistoryTrack(long serviceId, String entityName, int simpleReturn, int isProcessed,
            int startTime, int endTime, int pageSize, int pageIndex, OnTrackListener listener) {
        query(entityName, startTime, endTime, pageSize, pageIndex, listener);
    }

    public void onDestroy() {
        executor.shutdown();
    }

    private void query(final String entity, final int startTime, final int endTime, final int pageSize,
            final int pageIndex, final OnTrackListener listener) {
        if (listener == null) {
            return;
        }
        if (executor.isShutdown()) {
            listener.onRequestFailedCallback("trace client destroyed");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onQueryHistoryTrackCallback(answer(entity, startTime, endTime, pageSize, pageIndex));
            }
        });
    }

    /** One page (from 1) of the entity's points within the time window; the distance is the whole window's. */
    static String answer(String entity, int startTime, int endTime, int pageSize, int pageIndex) {
        Map<String, Object> json = new LinkedHashMap<>();
        List<double[]> course = courses().get(entity);
        if (course == null) {
            json.put("status", 3003);
            json.put("message", "entity not found: " + entity);
            return new Gson().toJson(json);
        }
        List<double[]> window = new ArrayList<>();
        double distance = 0;
        for (double[] p : course) {
            if (p[2] >= startTime && p[2] <= endTime) {
                if (!window.isEmpty()) {
                    double[] last = window.get(window.size() - 1);
                    distance += DistanceUtil.getDistance(new LatLng(last[1], last[0]), new LatLng(p[1], p[0]));
                }
                window.add(p);
            }
        }
        List<Map<String, Object>> points = new ArrayList<>();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < Math.min(window.size(), from + pageSize); i++) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("location", new double[] {window.get(i)[0], window.get(i)[1]});
            point.put("loc_time", (long) window.get(i)[2]);
            points.add(point);
        }
        json.put("status", 0);
        json.put("message", "ok");
        json.put("entity_name", entity);
        json.put("total", window.size());
        json.put("size", points.size());
        json.put("distance", distance);
        json.put("points", points);
        return new Gson().toJson(json);
    }

    private static synchronized Map<String, List<double[]>> courses() {
        if (courses == null) {
            try (Reader in = new InputStreamReader(LBSTraceClient.class.getResourceAsStream("courses.json"),
                    StandardCharsets.UTF_8)) {
                courses = new Gson().fromJson(in, new TypeToken<Map<String, List<double[]>>>() {}.getType());
            } catch (Exception e) {
                throw new IllegalStateException("courses.json not on the class path", e);
            }
        }
        return courses;
    }
}
