/*
 * Shows the players of a live profile in a vertical list and opens that player's live view on tap.
 * The profile travels through the fragment arguments and is read back in onCreateView. It is kept,
 * along with the adapter, in package-visible fields so that CompetitorItemClickListener can reach
 * both.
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
import com.telsarix.android.tv.fans.adapter.ClickablePlayerListAdapter;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.lx.libbrary.ui.BaseFragment;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;

/**
 * 选手：直播配置中的运动员，点击进入该运动员的直播
 */
public class CompetitionFragment extends BaseFragment {

    /**
     * Set only in onCreateView, so it is null until the view is first created.
     */
    FansLiveProfile profile;
    ClickablePlayerListAdapter adapter;

    public static CompetitionFragment newInstance(FansLiveProfile profile) {
        CompetitionFragment fragment = new CompetitionFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, profile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newInstance is the shown way the arguments get set; getArguments() returns null for a
        // fragment built any other way.
        profile = (FansLiveProfile) getArguments().getSerializable(KEY_DATA);
        View view = inflater.inflate(R.layout.fragment_race_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClickablePlayerListAdapter(getActivity());
        adapter.addAll(profile.getPlayers());
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new ItemTouchListenerAdapter(list, new CompetitorItemClickListener(this)));
        return view;
    }

    @Override
    public void handleUiMessage(Message msg) {
    }
}
