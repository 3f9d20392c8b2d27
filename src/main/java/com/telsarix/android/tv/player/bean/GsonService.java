/*
 * Wraps Gson deserialization so that any failure is printed, logged and returned as null instead
 * of thrown; callers must check the result for null.
 */
package com.telsarix.android.tv.player.bean;

import com.google.gson.Gson;
import com.lx.libbrary.LogUtil;

import java.lang.reflect.Type;

public class GsonService {
    public static <T> T parseJson(String json, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("JSON解析错误");
        }
        return t;
    }

    /**
     * Takes a reflect Type for generic targets such as lists; the result is cast to T without a
     * check.
     */
    public static <T> T parseJson(String json, Type type) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("JSON解析错误");
        }
        return t;
    }
}
