/*
 * Ordered string key/value pairs kept in two parallel lists that are always appended together.
 * They feed both query strings and POST form maps. Duplicate keys are kept: lookups by key return
 * the first match, while toMap keeps the last.
 */
package com.telsarix.android.tv.fans.api.request;

import android.text.TextUtils;

import com.lx.libbrary.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Index i here always pairs with index i in values.
     */
    private ArrayList<String> keys = new ArrayList<String>();


    private ArrayList<String> values = new ArrayList<String>();

    public void putString(String key, String value) {
        // A null or empty key is silently dropped; a null value is stored as is.
        if (!TextUtils.isEmpty(key)) {

            keys.add(key);
            values.add(value);
        }
    }

    public void putInt(String key, int value) {
        keys.add(key);
        values.add(value + "");
    }

    public void putDouble(String key, double value) {
        keys.add(key);
        // String concatenation formats the number, e.g. 3.0 becomes "3.0" and 2.5E-4 keeps
        // scientific notation.
        values.add(value + "");
    }

    private int indexOfKey(String key) {

        // First index of the key, or -1 when it is absent.
        return keys.contains(key) ? keys.indexOf(key) : -1;

    }

    public String getKey(int index) {
        if (index < 0 || index >= keys.size())
            return "";
        return keys.get(index);
    }

    public String getValue(String key) {
        int ix = indexOfKey(key);
        if (ix < 0 || ix >= keys.size())
            return null;
        return values.get(ix);
    }

    public String getValueAt(int index) {
        if (index < 0 || index >= keys.size())
            return null;
        return values.get(index);
    }

    public int size() {
        return keys.size();
    }
    
    public Map<String, String> toMap(){
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keys.size(); i++) {
            // A later duplicate key overwrites an earlier one, so the map holds the last value for
            // each key.
            map.put(getKey(i), getValueAt(i));
        }
        // Only the keys are logged, not the values.
        LogUtil.log("POST参数：" + map.keySet());
        return map;
    }
}
