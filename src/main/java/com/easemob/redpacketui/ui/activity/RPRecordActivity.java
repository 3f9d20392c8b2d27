/*
 * Shows the user's red-packet records on one RecyclerView that swaps between two adapters,
 * received and sent. Each list is fetched by a RecordPresenter whose RecordCallback carries a flag
 * naming the list to fill. showRecords then turns the result's head summary and list into rows for
 * the matching adapter. The sent adapter and its request are created only on the first tap on the
 * sent tab, so later taps reuse what was loaded.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.RecordPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.adapter.ReceivedRecordAdapter;
import com.easemob.redpacketui.adapter.SendRecordAdapter;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 红包记录：收到的红包与发出的红包
 */
public class RPRecordActivity extends RPBaseActivity implements View.OnClickListener {

    //每次加载的记录数
    private static final int RECORD_LENGTH = 12;

    private String userName;
    private String avatarUrl;

    private RecyclerView recyclerView;
    private ReceivedRecordAdapter receivedAdapter;
    private SendRecordAdapter sendAdapter;

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        userName = getIntent().getStringExtra("user_name");
        avatarUrl = getIntent().getStringExtra("user_to_avatar");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_record;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    /**
     * Opens on the received records; the sent ones load on their first tab tap.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.record_title_bar);
        titleBar.setTitle(getString(R.string.title_packet_record));
        titleBar.setLeftLayoutClickListener(this);
        findViewById(R.id.tv_record_received).setOnClickListener(this);
        findViewById(R.id.tv_record_sent).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        receivedAdapter = new ReceivedRecordAdapter(this, userName, avatarUrl);
        recyclerView.setAdapter(receivedAdapter);
        // The false flag routes this result to the received adapter.
        new RecordPresenter(this, new RecordCallback(this, false)).getReceivedRecords(0, RECORD_LENGTH);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_record_received) {
            recyclerView.setAdapter(receivedAdapter);
        } else if (id == R.id.tv_record_sent) {
            // A null sendAdapter means the sent tab was never opened. Creating the adapter before
            // the request guarantees showRecords has something to fill when the callback returns.
            if (sendAdapter == null) {
                sendAdapter = new SendRecordAdapter(this, userName, avatarUrl);
                new RecordPresenter(this, new RecordCallback(this, true)).getSendRecords(0, RECORD_LENGTH);
            }
            recyclerView.setAdapter(sendAdapter);
        } else {
            // Any other click here comes from the title bar's left area and closes the screen.
            finish();
        }
    }

    /**
     * The summary becomes the header row, then the records.
     */
    @SuppressWarnings("unchecked")
    void showRecords(HashMap<String, Object> results, boolean sent) {
        ArrayList<RedPacketInfo> rows = new ArrayList<>();
        // The head entry goes first so it becomes row 0, which SendRecordAdapter draws as the
        // header; the result must hold both the head and list keys.
        rows.add((RedPacketInfo) results.get("head"));
        rows.addAll((ArrayList<RedPacketInfo>) results.get("list"));
        if (sent) {
            sendAdapter.addItems(rows);
        } else {
            receivedAdapter.addItems(rows);
        }
    }

    void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
