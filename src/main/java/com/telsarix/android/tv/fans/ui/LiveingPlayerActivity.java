/*
 * Live screen for one conversation: it takes a UserConv and a FansLiveProfile from its intent,
 * shows the map set up by LiveingBaseActivity, and hosts a group chat fragment in the
 * realtabcontent container. The player whose user id equals the conversation name is drawn as the
 * current user. onCreate reads the intent, runs the base setup, loads the profile's race track and
 * then adds the chat. Most event hooks are left empty here.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.bean.UserConv;
import com.telsarix.android.tv.fans.bean.wrapper.LocsWrapper;
import com.telsarix.android.tv.fans.ui.fragment.ChatFragment;
import com.lx.libbrary.LogUtil;

import java.util.ArrayList;

public class LiveingPlayerActivity extends LiveingBaseActivity {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    UserConv userConv;
    FansLiveProfile profile;
    ChatFragment chatFragment;

    /**
     * KEY_DATA comes from the base activity, and both extras must be Serializable.
     */
    public static void start(Context context,UserConv userConv,FansLiveProfile profile){
        Intent starter = new Intent(context, LiveingPlayerActivity.class);
        starter.putExtra("INTENT_DATA", userConv);
        starter.putExtra(KEY_DATA, profile);
        context.startActivity(starter);
    }

    private void readIntentData(Intent intent) {
        userConv = (UserConv) intent.getSerializableExtra("INTENT_DATA");
        profile =(FansLiveProfile) intent.getSerializableExtra(KEY_DATA);
        LogUtil.debug("getIntentData=" + userConv+"    intentLiveProfile= "+profile);
    }

    @Override
    public void handleUiMessage(Message msg) {

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_liveing_player, null);

    }

    @Override
    protected FansLiveProfile getProfile() {
        return profile;
    }

    @Override
    protected void onPlayersUpdated(ArrayList<Player> tempList) {
    }

    @Override
    protected void onLocationsReceived(LocsWrapper locations) {

    }

    @Override
    protected void onChatEvent(String text) {
        // The chat text is not used; each event only posts a toast runnable to the UI thread.
        runOnUiThread(new LiveingCourseToastRunnable(this));
    }

    @Override
    protected void onTagMessage(String msg) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // a recreated screen gets its chat back from the fragment manager
        if (chatFragment == null && fragment instanceof ChatFragment) {
            chatFragment = (ChatFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before loadProfile below, which reads the profile through getProfile.
        readIntentData(getIntent());
        super.onCreate(savedInstanceState);
        // Binding here pairs with the unbind in the base onDestroy.
        ButterKnife.bind(this);
        // The fragment manager has to exist before addFragment starts a transaction.
        initFragmentManager();
        loadProfile();
        addFragment("ChatFragment");

    }

    @Override
    public void onResume() {

        super.onResume();
    }


    private void initFragmentManager() {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void updateUserLocations(ArrayList<Player> players) {

        if (trackManager != null) {
            for (Player player: players) {
                // The current user is found by comparing each player's user id with the
                // conversation name.
                if(player.getUserId().equals(userConv.getConvName())){
                    trackManager.updateUserLocation(player, true);
                }else{
                    trackManager.updateUserLocation(player, false);
                }

            }
        }
    }



    void addFragment(String fragmentIndex) {

        Fragment mBaseFragment = findFragment(fragmentIndex);
        if (mBaseFragment != null) {
            replaceFragment(mBaseFragment);
        } else {
            LogUtil.error("addFragment ,mBaseFragment is null ! ");
        }
    }

    /**
     * A fragment already added is only shown; otherwise it is added to realtabcontent.
     */
    void replaceFragment(Fragment mBaseFragment) {
        if (mBaseFragment == null) {
            LogUtil.error("replaceFragment , fragment is null ?!");
            return;
        }

        fragmentTransaction = fragmentManager.beginTransaction();
        if (mBaseFragment.isAdded()) {
            fragmentTransaction.show(mBaseFragment);
        } else {
            fragmentTransaction.add(R.id.realtabcontent, mBaseFragment);
        }
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        try {
            // commitAllowingStateLoss does not throw after state is saved, but such a commit can
            // be lost if the activity is recreated; any exception is only printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only "ChatFragment" is recognised; any other name returns null. The chat is created once
     * from the conversation id, or reused if onAttachFragment already stored it.
     */
    Fragment findFragment(String fragmentIntex) {
        Fragment mBaseFragment = null;
        if (fragmentIntex == null || fragmentIntex.equals("")) {
            LogUtil.error("getFragmentByID , id =" + fragmentIntex);
            return mBaseFragment;
        }

        if (fragmentIntex.equals("ChatFragment")) {
            if (chatFragment == null) {
                mBaseFragment = chatFragment = ChatFragment.newGroupChat(userConv.getConvId());
            } else {
                mBaseFragment = chatFragment;
            }
        }
        return mBaseFragment;
    }
}
