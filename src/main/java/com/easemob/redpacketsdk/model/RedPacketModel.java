/*
 * Issues the packet-detail, open-packet and record requests and turns each accepted response into
 * one map: "head" as a RedPacketInfo, "list" as RedPacketInfo rows and "page" as a PageInfo. All
 * three calls share handleData, so the detail, open and record screens read the same keys. This
 * map is what OpenPacketPresenter, PacketDetailPresenter and RecordPresenter receive.
 */
package com.easemob.redpacketsdk.model;

import android.content.Context;
import android.net.Uri;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.constant.RPConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 红包接口(详情、拆红包、收发记录)：结果都是 "head" 红包或汇总、"list" 记录、"page" 分页
 */
public class RedPacketModel extends ResultModel<HashMap<String, Object>> {

    public RedPacketModel(Context context, RPValueCallback<HashMap<String, Object>> callback) {
        super(context, callback);
    }

    public void getMoneyDetail(String moneyID, int offset, int length) {
        // moneyID is URL-encoded into the path, and offset and length are appended as query
        // parameters; for example, offset 0 and length 20 give ?offset=0&length=20.
        sendGetRequest(RPConstant.BASE_URL + "/api/packets/" + Uri.encode(moneyID) + "?offset=" + offset + "&length=" + length);
    }

    /**
     * 拆红包，返回拆后的详情
     */
    public void receiveMoney(String moneyID, int offset, int length) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("length", String.valueOf(length));
        // Opening goes by POST with the paging values in the body, and its answer is parsed into
        // the same detail shape as getMoneyDetail.
        sendPostRequest(RPConstant.BASE_URL + "/api/packets/" + Uri.encode(moneyID) + "/receive", params);
    }

    /**
     * type "received" or "sent": the signed-in user's records
     */
    public void getRecords(String type, int offset, int length) {
        sendGetRequest(RPConstant.BASE_URL + "/api/records/" + type + "?offset=" + offset + "&length=" + length);
    }

    /**
     * The head is row type 0 and every record row type 1.
     */
    @Override
    protected void handleData(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        Gson gson = new Gson();
        RedPacketInfo head = gson.fromJson(data.optJSONObject("head").toString(), RedPacketInfo.class);
        ArrayList<RedPacketInfo> list = gson.fromJson(data.optJSONArray("list").toString(),
                new TypeToken<ArrayList<RedPacketInfo>>() {}.getType());
        // Without this loop every row would keep Gson's default itemType of 0 and be treated as a
        // header.
        for (RedPacketInfo item : list) {
            item.itemType = 1;
        }
        HashMap<String, Object> results = new HashMap<>();
        results.put("head", head);
        results.put("list", list);
        results.put("page", gson.fromJson(data.optJSONObject("page").toString(), PageInfo.class));
        notifySuccess(results);
    }
}
