/*
 * Shows a ranking list that starts empty and is refilled from outside through setPlayers. Tapping
 * a row goes through RankItemClickListener to the hosting activity. newInstance ignores its
 * profile and sets no arguments, so after recreation the list holds nothing until the next
 * setPlayers call.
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
import com.telsarix.android.tv.fans.adapter.RackListAdapter;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.telsarix.android.tv.fans.bean.Player;
import com.lx.libbrary.ui.BaseFragment;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;

import java.util.ArrayList;

/**
 * 排名：直播间定时取到的运动员位置(setPlayers)，点击在地图上选中该运动员
 */
public class PlayersFragment extends BaseFragment {

    /**
     * Created in onCreateView and read by RankItemClickListener; it stays null until the view is
     * first built.
     */
    RackListAdapter adapter;

    /** 排名只来自定时取到的位置，profile 中的运动员还没有位置 */
    public static PlayersFragment newInstance(FansLiveProfile profile) {
        return new PlayersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RackListAdapter(getActivity());
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new ItemTouchListenerAdapter(list, new RankItemClickListener(this)));
        return view;
    }

    /** Called before the view exists, the players are dropped; the next update brings them again. */
    public void setPlayers(ArrayList<Player> players) {
        if (adapter != null) {
            // Replaces rather than appends, so each update shows only the latest list: 5 players
            // followed by an update of 3 leaves 3 rows.
            adapter.clear();
            adapter.addAll(players);
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
    }
}
