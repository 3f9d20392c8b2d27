/*
 * Generic response with a code and a message; it fills itself from JSON.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.manager.JsonUtils;
import com.lx.libbrary.model.BaseModel;

/**
 * 通用返回结果
 */
public class Return extends BaseModel {

    private int code;
    private String msg;

    /**
     * Parses the JSON into a temporary Return, copies its code and msg into this object and
     * returns this for chaining, as in new Return().init(json).getCode(). If parsing yields null,
     * the fields keep their old values, which are 0 and null on a new object.
     */
    public Return init(String json) {
        Return parsed = JsonUtils.fromJson2(json, Return.class);
        if (parsed != null) {
            code = parsed.code;
            msg = parsed.msg;
        }
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Return{code=" + code + ", msg='" + msg + "'}";
    }
}
