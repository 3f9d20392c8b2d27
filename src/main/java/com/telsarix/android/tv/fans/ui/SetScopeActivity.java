/*
 * Lets the user pick the players for a group's scope and save them. onCreate reads the Group from
 * the intent and then loads its players through ServerApi. Replies come back as UI messages, and
 * setPlayers either replaces the list or, while loadingMore is set, appends to it. The menu's sure
 * item sends the selected players' ids to the server. A search view adds a cached
 * SearchPlayerFragment to the realtabcontent container under the tag "tag", and removeFragment
 * takes it out again.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.adapter.PlayerListAdapter;
import com.telsarix.android.tv.fans.api2.ServerApi;
import com.telsarix.android.tv.fans.bean.Group;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.ui.fragment.SearchPlayerFragment;
import com.lx.libbrary.AppConfig;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.view.MyToast;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SetScopeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar             toolbar;
    @Bind(R.id.list)
    UltimateRecyclerView recyclerView;

    SearchView searchView;

    PlayerListAdapter adapter;

    /**
     * Read from the intent in onCreate; when it is null, no load starts.
     */
    Group group;
    /**
     * Zero-based page index: loadPlayers resets it to 0 for a fresh load and raises it by one for
     * each load-more.
     */
    private int                     page           = 0;
    private FragmentManager         fragmentManager;
    private FragmentTransaction     fragmentTransaction;
    SearchPlayerFragment searchFragment;
    /**
     * Decides both whether loadPlayers advances the page and whether setPlayers appends rather
     * than clearing the adapter first.
     */
    boolean             loadingMore    = false;
    /**
     * Puts the group under INTENT_DATA, the same key readGroupFromIntent reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, Group group) {
        Intent starter = new Intent(context, SetScopeActivity.class);
        starter.putExtra("INTENT_DATA", group);
        context.startActivity(starter);
    }

    private void readGroupFromIntent(Intent intent) {
        this.group = (Group) intent.getSerializableExtra("INTENT_DATA");
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Every reply, success or failure, stops the pull-to-refresh spinner first.
        recyclerView.setRefreshing(false);
        switch (msg.what) {
            case 101:
                // Message 101 carries the player list under KEY_DATA; a missing list leaves the
                // adapter as it was.
                ArrayList<Player> datas = (ArrayList<Player>) msg.getData().getSerializable(KEY_DATA);
                if(datas != null) {
                    setPlayers(datas);
                }
                break;
            case 102:
                // Message 102 carries error text under KEY_ERROR_MSG, shown as a short warning
                // toast.
                MyToast.makeText(this, MyToast.TYPE_WARN, msg.getData().getString(KEY_ERROR_MSG), MyToast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group is read before the views are set up, since the load at the end of onCreate
        // needs its id.
        readGroupFromIntent(getIntent());
        setContentView(R.layout.activity_set_scope);
        ButterKnife.bind(this);
        initViews();

        if(group != null) {
            loadPlayers(this.group.getGroupId());
        }
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SetScopeBackListener(this));


        if(fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        adapter = new PlayerListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(R.layout.layout_empty_view, R.id.loadView);
        recyclerView.enableDefaultSwipeRefresh(true);
        // Moves the refresh spinner down by 30 dp, converted to pixels for this screen's density;
        // at a density of 2.0 that is 60 px.
        recyclerView.mSwipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        // Shows the spinner at once, because the first load starts right after initViews returns.
        recyclerView.mSwipeRefreshLayout.setRefreshing(true);
        ItemTouchListenerAdapter itemTouchListenerAdapter = new ItemTouchListenerAdapter(recyclerView.mRecyclerView,
                new SetScopeItemClickListener(this));
        recyclerView.mRecyclerView.addOnItemTouchListener(itemTouchListenerAdapter);

        recyclerView.setDefaultOnRefreshListener(new SetScopeRefreshListener(this));

        recyclerView.setOnLoadMoreListener(new SetScopeLoadMoreListener(this));

        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.layout_custom_bottom_progressbar, null));
        // Load-more is switched back on here because setPlayers turns it off whenever a short page
        // arrives.
        recyclerView.reenableLoadmore();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    void setPlayers(ArrayList<Player> datas) {
        LogUtil.logDebug("setAdapter -- datas -- >> "+datas);
        // The empty view shows only when the list itself has no player: an empty load-more page
        // leaves the rows loaded before it shown.
        if(datas.isEmpty() && (!loadingMore || adapter.getDataSize() == 0)){
            showEmptyState();
        } else {
            hideEmptyState();
        }
        // A page with fewer rows than AppConfig.pageSize is taken as the last one, so no further
        // load-more follows; a full page keeps paging on.
        if (datas.size() < AppConfig.pageSize){
            recyclerView.disableLoadmore();
        }
        // A fresh load replaces the list, while a load-more keeps the earlier rows and appends
        // after them.
        if(!loadingMore){
            adapter.clear();
        }
        adapter.addAll(datas);
    }

    void showEmptyState(){
        recyclerView.showEmptyView();
    }
    void hideEmptyState(){
        recyclerView.hideEmptyView();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnSearchClickListener(new SetScopeSearchClickListener(this));

        searchView.setOnQueryTextListener(new SetScopeQueryListener(this));

        searchView.setOnCloseListener(new SetScopeSearchCloseListener(this));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item returns true without acting, since its SearchView handles the clicks.
        // The sure item submits the selection, and every other item goes to the superclass.
        boolean retValue = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                break;
            case R.id.sure:
                submitSelection();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    /**
     * 提交已选主播
     */
    private void submitSelection() {
        // Each selected player's user id is followed by a comma, so ids 7 and 9 give "7,9,". group
        // must be non-null here, as its id is read directly.
        List<Player> players = adapter.getSelectedPlayers();
        StringBuffer playerIds = new StringBuffer();
        for (Player p :players){
            playerIds.append(p.getUserId()).append(",");
        }
        savePlayers(group.getGroupId(), playerIds.toString());

    }

    /**
     * 加载主播
     * @param groupId
     */
    final void loadPlayers(String groupId) {
        // loadingMore is checked before the request: true advances page, for example from 0 to 1,
        // and false resets it to 0.
        recyclerView.setRefreshing(true);
        if(loadingMore){
            page ++;
        } else {
            resetPage();
        }
        ServerApi.getPlayers(groupId, page, 1000, new SetScopePlayersResponseListener(this),
                new SetScopeLoginErrorListener(this));
    }

    private void resetPage() {
        page = 0;
    }

    /**
     * 保存设置主播
     * @param groupId
     * @param playerIds
     */
    private void savePlayers(String groupId, String playerIds) {
        // The loading indicator is shown before the save request; the outcome reaches the two
        // listeners built with this activity.
        showLoading();
        ServerApi.setScope(groupId, playerIds, new SetScopeResponseListener(this),
                new SetScopeErrorListener(this));
    }


    void removeFragment() {
        // Only acts once the search fragment exists. It looks the fragment up by the same tag that
        // showFragment used, and searchFragment stays cached, so a later add reuses it.
        if (searchFragment != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("tag");
            fragmentTransaction.remove(fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

            try {
                // commitAllowingStateLoss lets the commit run even after the activity's state was
                // saved; any exception is only printed.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据ID获取fragment
     *
     * @param id
     */
    void addFragment(String id) {
        // Any id other than SearchPlayerFragment yields null, which is logged, and nothing is
        // shown.
        Fragment mBaseFragment = getFragmentById(id);
        if (mBaseFragment != null) {
            showFragment(mBaseFragment);
        } else {
            LogUtil.logError("addFragment ,mBaseFragment is null ! ");
        }

    }

    void showFragment(Fragment mBaseFragment) {
        if (mBaseFragment == null) {
            LogUtil.logError("replaceFragment , fragment is null ?!");
        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is added, not replaced, into realtabcontent and tagged so
            // removeFragment can find it.
            fragmentTransaction.add(R.id.realtabcontent, mBaseFragment, "tag");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    Fragment getFragmentById(String id) {
        SearchPlayerFragment mBaseFragment = null;
        // A null or empty id is logged and gives null. The search fragment is built once from the
        // current group and then reused.
        if (id == null || id.equals("")) {
            LogUtil.logError("getFragmentByID , id =" + id);
        } else if (id.equals("SearchPlayerFragment")) {
            if (searchFragment == null) {
                searchFragment = SearchPlayerFragment.newInstance(group);
                mBaseFragment = searchFragment;
            } else {
                mBaseFragment = searchFragment;
            }
        }
        return mBaseFragment;
    }

    /**
     * Both accessors read the adapter's current selection; getSelectedCount builds that list only
     * to count it.
     */
    public List<Player> getSelectedPlayers() {
        return adapter.getSelectedPlayers();
    }

    public int getSelectedCount() {
        return getSelectedPlayers().size();
    }
}
