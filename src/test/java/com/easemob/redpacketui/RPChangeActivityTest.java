/*
 * Robolectric test of RPChangeActivity for the signed-in USER. It checks the balance page, then a
 * withdrawal on a card with no branch, which opens a completion page with province, city and
 * branch pickers. Each picker is a DialogFragment tagged "dialog" that holds a RecyclerView; pick
 * opens one, records its rows and taps a row with touch events. After the branch is submitted, the
 * server's card record gains province, city, branch name and code, and a second withdrawal only
 * shows a hint.
 */
package com.easemob.redpacketui;

import static com.easemob.redpacketui.RPOpenPacketUtilTest.USER;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.telsarix.server.RedPacketStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The change screens a caller opens with RPChangeActivity: the balance, and the card completed before a withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class RPChangeActivityTest {

    private static RedPacketStandIn server;
    private RPChangeActivity change;

    @BeforeClass
    public static void startServer() {
        server = RedPacketStandIn.startForRedPacket();
    }

    private String text(int id) {
        return ((TextView) change.findViewById(id)).getText().toString();
    }

    private void withdraw() {
        change.findViewById(R.id.btn_withdraw).performClick();
        // The completion page's submit button is the sign that the withdrawal opened it.
        waitUntil(() -> change.findViewById(R.id.btn_complete_ok) != null);
    }

    /** Taps the field half a second after the last tap (faster taps are dropped), then the row of its picker; returns the rows. */
    private List<String> pick(int field, int row) {
        // Advancing the main looper's clock by a second puts this tap past the interval that would
        // drop it as too close to the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        change.findViewById(field).performClick();
        // The rows load asynchronously, so the wait needs the fragment, its view and at least one
        // laid-out row.
        waitUntil(() -> picker() != null && picker().getView() != null && ((RecyclerView) picker().getView()).getChildCount() > 0);
        RecyclerView list = (RecyclerView) picker().getView();
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled out of view would not be listed; the
        // short lists here fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        RPOpenPacketUtilTest.tap(list, list.getChildAt(row));
        // The picker being dismissed shows that the choice was taken.
        waitUntil(() -> picker() == null);
        return rows;
    }

    private DialogFragment picker() {
        return (DialogFragment) change.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void showsTheBalanceAndCompletesTheCardsBranchBeforeAWithdrawal() {
        RPOpenPacketUtilTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RPChangeActivity.class)
                .putExtra("user_name", "张跑跑").putExtra("user_to_avatar", "");
        change = Robolectric.buildActivity(RPChangeActivity.class, intent).setup().get();
        // The balance text stays empty until the request returns; the progress bar is hidden once
        // it has.
        waitUntil(() -> text(R.id.tv_change_balance).length() > 0);
        assertEquals("零钱", text(R.id.rp_title_text));
        assertEquals("张跑跑", text(R.id.tv_user_name));
        assertEquals("￥0.00", text(R.id.tv_change_balance));
        assertEquals(View.GONE, change.findViewById(R.id.progressBar1).getVisibility());

        // the seeded card has no branch yet: the withdrawal opens its completion, and back steps out of it
        withdraw();
        assertEquals("提现", text(R.id.rp_title_text));
        assertEquals(View.GONE, change.findViewById(R.id.rp_title_right_text).getVisibility());
        assertEquals("招商银行", text(R.id.tv_add_bankcard_name));
        // Only the first and last four digits of the card number are shown, grouped in fours.
        assertEquals("6225 **** **** 5678", text(R.id.tv_add_bankcard_no));
        change.findViewById(R.id.rp_title_left).performClick();
        waitUntil(() -> change.findViewById(R.id.btn_complete_ok) == null);
        assertEquals("零钱", text(R.id.rp_title_text));
        // Back restores the balance page's title and its right-hand action.
        assertEquals(View.VISIBLE, change.findViewById(R.id.rp_title_right_text).getVisibility());

        withdraw();
        View submit = change.findViewById(R.id.btn_complete_ok);
        // Submit stays disabled until a branch is chosen.
        assertFalse(submit.isEnabled());
        // Row 2 is the third province; its cities are what the next picker lists.
        assertEquals(Arrays.asList("北京市", "上海市", "广东省"), pick(R.id.tv_province_name, 2));
        assertEquals(Arrays.asList("广州市", "深圳市"), pick(R.id.tv_city_name, 0));
        assertFalse(submit.isEnabled());
        // another city: still no branch
        assertEquals(Arrays.asList("广州市", "深圳市"), pick(R.id.tv_city_name, 1));
        assertFalse(submit.isEnabled());
        // the branches of the card's bank in the picked city, shown without their common "...公司" prefix
        assertEquals(Arrays.asList("深圳分行", "深圳科技园支行"), pick(R.id.tv_open_bank_name, 1));
        assertTrue(submit.isEnabled());

        ((TextView) change.findViewById(R.id.tv_change_balance)).setText("");
        // The same clock advance as in pick, so the submit click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        submit.performClick();
        waitUntil(() -> change.findViewById(R.id.btn_complete_ok) == null && text(R.id.tv_change_balance).length() > 0);
        Map<String, String> card = server.cardOf(USER);
        assertEquals("广东省", card.get("province"));
        assertEquals("深圳市", card.get("city"));
        // The server keeps the full branch name, including the prefix the picker left out,
        // together with the branch code.
        assertEquals("招商银行股份有限公司深圳科技园支行", card.get("branchName"));
        assertEquals("308584001024", card.get("branchCode"));
        assertEquals("零钱", text(R.id.rp_title_text));
        assertEquals("￥0.00", text(R.id.tv_change_balance));

        // a complete card: no completion page, the library makes no withdrawal
        change.findViewById(R.id.btn_withdraw).performClick();
        // The hint dialog is found by its HintMessageDialog tag once it is shown.
        waitUntil(() -> change.getSupportFragmentManager().findFragmentByTag("HintMessageDialog") != null);
        View tip = ((DialogFragment) change.getSupportFragmentManager().findFragmentByTag("HintMessageDialog")).getView();
        assertEquals("暂不支持提现", ((TextView) tip.findViewById(R.id.dialog_hint_msg)).getText().toString());
        assertNull(change.findViewById(R.id.btn_complete_ok));
    }
}
