/*
 * Error body returned by the server with request, error_code and error_msg fields, filled either
 * by Gson through the SerializedName keys or by fromJson from a JSONObject, and written back by
 * toJson.
 */
package com.lx.libbrary.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMsg extends BaseModel {

    private String request;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    @Override
    public BaseModel init(JSONObject json) {
        return fromJson(json);
    }

    public ErrorMsg fromJson(JSONObject json) {
        // Missing keys leave empty strings and a code of 0 rather than failing.
        request = json.optString("request");
        errorCode = json.optInt("error_code");
        errorMsg = json.optString("error_msg");
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt skips null strings, but the int code is always written.
        json.putOpt("request", request);
        json.putOpt("error_code", errorCode);
        json.putOpt("error_msg", errorMsg);
        return json;
    }

    public String getRequest() {
        return request;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "ErrorMsg["
                + "request=" + this.request
                + ",errorCode=" + this.errorCode
                + ",errorMsg=" + this.errorMsg
                + "]";
    }
}
