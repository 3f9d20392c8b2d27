/*
 * Shows the home screen: a toolbar with a profile navigation icon and a share action, and a
 * RaceListFragment in the realtabcontent container. onCreate calls initToolbar before addFragment
 * because initToolbar sets fragmentManager, which replaceFragment uses. addFragment resolves the
 * fragment through getFragmentById, which reuses the instance cached by onAttachFragment.
 * replaceFragment hides that cached fragment, then shows or adds the requested one in a single
 * transaction.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.event.ActivityForResult;
import com.telsarix.android.tv.fans.ui.fragment.RaceListFragment;
import com.telsarix.android.tv.wxapi.ShareManager;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.ui.BaseFragment;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private RaceListFragment raceListFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {

        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Caches only the first RaceListFragment that attaches, including one restored after
        // recreation, so getFragmentById reuses it instead of creating a second instance.
        if (raceListFragment == null && fragment instanceof RaceListFragment) {
            raceListFragment = (RaceListFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolbar();
        addFragment("RaceListFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        case R.id.action_user:
            new ShareManager(this).openShareAction();
            break;
        }
        // Every item, including action_user after the share action opens, still reaches the
        // superclass handler, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(ActivityForResult arg) {
        switch (arg.getResultCode()) {
        // Result code 2 is the only one handled; it closes this screen, and any other code is
        // ignored.
        case 2:
            finish();
            break;
        }
    }

    private void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.person);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new OpenFansProfileListener(this));
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
    }

    /**
     * 增加Fragment
     */
    void addFragment(String fragmentId) {
        BaseFragment mBaseFragment = getFragmentById(fragmentId);
        // Only a non-null fragment is passed on; an unknown id ends here with an error log.
        if (mBaseFragment != null){
            replaceFragment(mBaseFragment);
        } else{
            LogUtil.logError("addFragment ,mBaseFragment is null ! ");
        }
    }

    /**
     * 切换Fragment
     */
    void replaceFragment(BaseFragment fragment){
        if(fragment==null) {
            LogUtil.logError("replaceFragment , fragment is null ?!");
            return;
        }
        transaction = fragmentManager.beginTransaction();
        hideCurrentFragment(transaction);
        // An already-added fragment is just shown, which undoes the hide from hideCurrentFragment
        // within the same transaction; a new one is added to realtabcontent.
        if (fragment.isAdded()){
            transaction.show(fragment);
        } else {
            transaction.add(R.id.realtabcontent, fragment);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        try {
            // commitAllowingStateLoss lets the commit run even after the activity state has been
            // saved, where commit would throw, at the cost that the change may not be restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据tabID获取对应的mBaseFragment 存在则返回当前fragment 不存在则新建并返回
     */
    BaseFragment getFragmentById(String id){
        BaseFragment pFragment = null;
        // Null or empty ids are logged and give null; RaceListFragment is the only recognised id,
        // and any other id yields null without a log.
        if(id == null || id.equals("")){
            LogUtil.logError("getFragmentByID , id ="+id);
        } else if(id.equals("RaceListFragment") ){
            pFragment = raceListFragment == null ? RaceListFragment.newInstance() : raceListFragment;
        }
        return pFragment;
    }
    /**
     * 隐藏当前页面的mBaseFragment 切换时
     */
    private void hideCurrentFragment(FragmentTransaction transaction) {
        if(raceListFragment!=null){
            transaction.hide(raceListFragment);
        }
    }

    /**
     * 按返回键时直接关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once, bypassing the default back handling; other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
