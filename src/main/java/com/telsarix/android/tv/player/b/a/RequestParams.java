/*
 * Ordered key/value store built on two parallel lists that share indexes. Duplicate keys are kept,
 * a lookup by key finds the first match, and toMap flattens the store for ApiRequest.getParams.
 */
package com.telsarix.android.tv.player.b.a;

import android.text.TextUtils;

import com.lx.libbrary.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<String> values = new ArrayList<>();

    public void addParam(String key, String value) {
        // A null or empty key is dropped together with its value, which keeps both lists the same
        // length; a null value is stored.
        if (!TextUtils.isEmpty(key)) {
            keys.add(key);
            values.add(value);
        }
    }

    /**
     * Unlike addParam, no key check is made here.
     */
    public void addIntParam(String key, int value) {
        keys.add(key);
        values.add(String.valueOf(value));
    }

    private int indexOfKey(String key) {
        return keys.contains(key) ? keys.indexOf(key) : -1;
    }

    /**
     * An out-of-range index returns an empty string instead of throwing.
     */
    public String getKeyAt(int index) {
        String key = "";
        if (index >= 0 && index < keys.size())
            key = keys.get(index);
        return key;
    }

    public String getValue(String key) {
        String value = null;
        int index = indexOfKey(key);
        if (index >= 0 && index < keys.size())
            value = values.get(index);
        return value;
    }

    /**
     * An out-of-range index returns null.
     */
    public String getValueAt(int index) {
        String value = null;
        if (index >= 0 && index < keys.size())
            value = values.get(index);
        return value;
    }

    public int size() {
        return keys.size();
    }

    /**
     * A later duplicate key overwrites an earlier one, and HashMap order is not insertion order.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            map.put(getKeyAt(i), getValueAt(i));
        }
        LogUtil.log("POST参数：" + map);
        return map;
    }
}
