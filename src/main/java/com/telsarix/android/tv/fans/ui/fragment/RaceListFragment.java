/*
 * Lists races and opens a race's live room on tap. onCreateView builds the list and then requests
 * the races with ServerApi.getRaces. The response and error listeners do not touch views; they
 * send message 101 with the race list or 102 with error text, and handleUiMessage applies these to
 * the adapter or shows a warning toast.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.adapter.RaceListFragmentListAdapter;
import com.telsarix.android.tv.fans.api2.ServerApi;
import com.telsarix.android.tv.fans.bean.Race;
import com.lx.libbrary.ui.BaseFragment;
import com.lx.libbrary.view.MyToast;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;

import java.util.ArrayList;

/**
 * 赛事列表，点击进入赛事直播间
 */
public class RaceListFragment extends BaseFragment {

    /**
     * Package-visible so that RaceItemClickListener can read rows from it.
     */
    RaceListFragmentListAdapter adapter;

    public static RaceListFragment newInstance() {
        return new RaceListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RaceListFragmentListAdapter(getActivity());
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new ItemTouchListenerAdapter(list, new RaceItemClickListener(this)));
        // The request starts only after the adapter exists, because the reply ends up writing into
        // it. Each new view issues a fresh request.
        ServerApi.getRaces(0, new RaceListResponseListener(this), new RaceListErrorListener(this));
        return view;
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 101:
                ArrayList<Race> races = (ArrayList<Race>) msg.getData().getSerializable(KEY_DATA);
                // Clearing before addAll means a repeated load replaces the list instead of
                // doubling it.
                adapter.clear();
                adapter.addAll(races);
                break;
            case 102:
                MyToast.makeText(getActivity(), MyToast.TYPE_WARN, msg.getData().getString(KEY_ERROR_MSG), MyToast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
