/*
 * Screen for checking a BIB: it fills in the name from the signed-in user, loads a race list into
 * a spinner whose first row is a placeholder, and the menu's confirm item validates the form and
 * signs the racer up. Network results come back through listener classes that post messages.
 * handleUiMessage refreshes the spinner on 101 with arg1 1, finishes with the profile on 101 with
 * arg1 2, and toasts the error text on 108. The profile leaves the screen as an EventBus event,
 * not through setResult.
 */
package com.telsarix.android.tv.player.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.event.ActivityForResult;
import com.telsarix.android.tv.player.b.b.ApiService;
import com.telsarix.android.tv.player.bean.LiveProfile;
import com.telsarix.android.tv.player.bean.Race;
import com.telsarix.android.tv.player.ui.adapter.RaceAdapter;
import com.lx.libbrary.ui.BaseActivity;
import com.lx.libbrary.view.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 校验BIB
 *
 */
public class SetRaceActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.bib)
    EditText bib;
    @Bind(R.id.code)
    EditText code;

    /**
     * Holds the placeholder row at index 0 followed by the loaded races; SetRaceSpinnerListener
     * reads from it by spinner position.
     */
    RaceAdapter raceAdapter;

    /**
     * Null while the placeholder is selected, and submitRegistration goes no further until a real
     * race is chosen.
     */
    Race selectedRace;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SetRaceActivity.class));
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // SetRaceRaceListListener stores the parsed ArrayList<Race> under INTENT_DATA;
                    // this generic cast is unchecked.
                    ArrayList<Race> races = (ArrayList<Race>) msg.getData().getSerializable("INTENT_DATA");
                    updateRaceList(races);
                }
                if (msg.arg1 == 2) {
                    LiveProfile profile = (LiveProfile) msg.getData().getSerializable("INTENT_DATA");
                    // The profile is posted on EventBus before finish, so a subscriber receives it
                    // as this screen closes.
                    finishWithProfile(profile);
                    finish();
                }
                break;
            case 108:
                // KEY_ERROR_MSG is inherited, and it is the same key the error listeners write
                // with sendStringMessage.
                MyToast.makeText(this, MyToast.TYPE_ERROR, msg.getData().getString(KEY_ERROR_MSG), MyToast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_race);
        // ButterKnife.bind must follow setContentView so the bound ids exist, and must precede
        // setSupportActionBar, which uses toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SetRaceBackClickListener(this));

        // setupRaceSpinner runs before loadRaces, because a race-list message calls
        // updateRaceList, which needs raceAdapter to exist.
        loadUserName();
        setupRaceSpinner();
        loadRaces();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item is handled here; every other item goes to the superclass, while
        // the toolbar arrow has its own listener.
        boolean consumed = false;

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.sure) {
            submitRegistration();
            consumed = true;
        }
        if (!consumed) {
            return super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    private void loadUserName() {

        // Without a user token the name field is left empty.
        if (JWApplication.getInstance().getUserToken() != null) {
            name.setText(JWApplication.getInstance().getUserToken().getUserName());
        }
    }

    private void setupRaceSpinner() {
        raceAdapter = new RaceAdapter(this);

        ArrayList<Race> races = new ArrayList<>();
        Race initRace = new Race();
        initRace.setRaceName("请选择");
        races.add(initRace);
        raceAdapter.setData(races);

        spinner.setAdapter(raceAdapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new SetRaceSpinnerListener(this));
    }

    private void updateRaceList(ArrayList<Race> races) {
        // The list is rebuilt with a fresh placeholder at index 0, so spinner positions match the
        // adapter: position 3 is the third race. A null list leaves only the placeholder.
        ArrayList<Race> temp = new ArrayList<>();
        Race initRace = new Race();
        initRace.setRaceName("请选择");
        temp.add(initRace);
        if (races != null) {
            temp.addAll(races);
        }
        raceAdapter.setData(temp);
        raceAdapter.notifyDataSetChanged();
    }

    private void submitRegistration() {

        // Checks run in the order race, name, BIB, code, and only the first failure is toasted;
        // for example, a chosen race with an empty name and an empty BIB shows only the name
        // message.
        if(selectedRace==null){
            Toast.makeText(SetRaceActivity.this, "请选择您所参加的赛事", Toast.LENGTH_SHORT).show();
        }else {
            String raceId = selectedRace.getRaceId();
            String nameStr = getNameInput();
            String bibStr = getBibInput();
            String codeStr = getCodeInput();

            if ("".equals(nameStr) || nameStr == null) {
                Toast.makeText(SetRaceActivity.this, "请您的姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(bibStr) || bibStr == null) {
                Toast.makeText(SetRaceActivity.this, "请输入您的BIB号码", Toast.LENGTH_SHORT).show();
            } else if ("".equals(codeStr) || codeStr == null) {
                Toast.makeText(SetRaceActivity.this, "请输入预留的手机号码或证件号码后4位", Toast.LENGTH_SHORT).show();
            } else {
                registerRacer(raceId, nameStr, bibStr, codeStr);
            }
        }
    }

    private void finishWithProfile(LiveProfile profile) {
        // RESULT_OK and request code 0 are wrapped with the intent, so EventBus subscribers can
        // handle the profile like an activity result.
        Intent intent = new Intent()
                .putExtra("RESULT_DATA", profile);
        ActivityForResult aresult = new ActivityForResult(RESULT_OK, 0, intent);
        EventBus.getDefault().post(aresult);
    }

    private String getNameInput() {
        return name.getText().toString();
    }

    private String getBibInput() {
        return bib.getText().toString();
    }

    private String getCodeInput() {
        return code.getText().toString();
    }

    private void loadRaces() {
        // Errors from loading the list get the generic failure text.
        ApiService.getRaces(1, new SetRaceRaceListListener(this),
                new SetRaceFailureListener(this));
    }

    private void registerRacer(String raceId,
                               String name,
                               String bibNum,
                               String code) {
        // Whichever of SetRaceProfileListener or SetRaceRegisterErrorListener fires hides this
        // loading indicator; the latter maps the sign-up error codes.
        showLoading();
        ApiService.bibSign(raceId, name, bibNum, code, new SetRaceProfileListener(this),
                new SetRaceRegisterErrorListener(this));


    }
}
