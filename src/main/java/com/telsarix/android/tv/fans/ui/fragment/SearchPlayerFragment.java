/*
 * Shows the players that match a search inside SetScopeActivity. The adapter is built in onCreate,
 * and search filters a list supplied by the caller, then replaces the adapter contents with the
 * matches.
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
import com.telsarix.android.tv.fans.bean.Group;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.ui.SetScopeActivity;
import com.lx.libbrary.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索运动员：已加载的运动员中姓名或号码含有关键字的，点击选中与列表中相同
 */
public class SearchPlayerFragment extends BaseFragment {

    SearchPlayerAdapter adapter;

    public static SearchPlayerFragment newInstance(Group group) {
        SearchPlayerFragment fragment = new SearchPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so search can run as soon as the fragment is
        // created, before its view exists. The host must be a SetScopeActivity or this cast fails.
        adapter = new SearchPlayerAdapter((SetScopeActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    public void search(List<Player> players, String query) {
        ArrayList<Player> found = new ArrayList<>();
        for (Player player : players) {
            // A player matches when either the name or the bib contains the query; for example,
            // the query " 12 " matches bib "A120" after trimming.
            if (contains(player.getUserName(), query) || contains(player.getUserBib(), query)) {
                found.add(player);
            }
        }
        // Each call replaces the previous results rather than adding to them.
        adapter.clear();
        adapter.addAll(found);
    }

    private static boolean contains(String text, String query) {
        // Null fields never match. The query must be non-null because it is trimmed here, and both
        // sides are lowercased, so "ab" matches "Abe".
        return text != null && text.toLowerCase().contains(query.trim().toLowerCase());
    }

    @Override
    public void handleUiMessage(Message msg) {
    }
}
