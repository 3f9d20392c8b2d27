/*
 * Robolectric tests that open RPBankCardActivity with a bind_from_tag of 1 or 4 and drive its
 * fragments the way a user would. They then check the server started by RedPacketStandIn for the
 * bound card and pay password. Each test signs in its own user so that cards and SMS codes don't
 * mix between tests. The helpers find fragments by tag and read or type into their views. Typing a
 * full code or password is enough to move the screen on, so no submit button is pressed for those
 * steps.
 */
package com.easemob.redpacketui;

import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.telsarix.server.RedPacketStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank-card screens a caller opens with RPBankCardActivity: a card bound after its SMS code, the pay password. */
@RunWith(RobolectricTestRunner.class)
public class RPBankCardActivityTest {

    private static RedPacketStandIn server;
    private RPBankCardActivity screen;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the same server answers every test.
        server = RedPacketStandIn.startForRedPacket();
    }

    private void open(String user, int bindFrom) {
        RPOpenPacketUtilTest.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RPBankCardActivity.class).putExtra("bind_from_tag", bindFrom);
        // setup() runs create, start and resume, so the first fragment is in place when this
        // returns. The user has to be signed in beforehand.
        screen = Robolectric.buildActivity(RPBankCardActivity.class, intent).setup().get();
    }

    private View shown(String tag) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when the fragment has no view yet;
        // the waits rely on this.
        return fragment == null ? null : fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Back asks with the give-up text; its cancel keeps the screen. */
    private void backAsks(String hint) {
        screen.findViewById(R.id.rp_title_left).performClick();
        waitUntil(() -> shown("HintMessageDialog") != null);
        assertEquals(hint, text(shown("HintMessageDialog"), R.id.dialog_hint_msg));
        shown("HintMessageDialog").findViewById(R.id.dialog_hint_cancel).performClick();
        waitUntil(() -> shown("HintMessageDialog") == null);
        // Cancelling must leave the screen running.
        assertFalse(screen.isFinishing());
    }

    /** Card and phone, then the SMS dialog. */
    private View submitCard(String cardNo, String phone) {
        View form = shown("bind_bank_card");
        type(form, R.id.et_card_no, cardNo);
        type(form, R.id.et_phone, phone);
        form.findViewById(R.id.btn_next).performClick();
        // The dialog appears asynchronously after the click, so the method waits for it before
        // returning its view.
        waitUntil(() -> shown("SmsCodeDialog") != null);
        return shown("SmsCodeDialog");
    }

    @Test
    public void aCardIsBoundWithTheSmsCodeSentAndNotWithAWrongOne() {
        String user = "13800000002";
        open(user, 1);
        // Tag 1 opens the add-card flow, as the title shows.
        assertEquals("添加银行卡", text(screen.getWindow().getDecorView(), R.id.rp_title_text));
        backAsks("确定放弃添加银行卡吗？");

        View sms = submitCard("6222020200112233", user);
        assertEquals("验证码已发送至13800000002", text(sms, R.id.tv_cell_no));
        String code = server.lastSmsCode(user);
        // Guarantees a wrong code whatever the server sent: if the real code is 000000 the test
        // types 111111, otherwise it types 000000.
        type(sms, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(toastText()));
        // A rejected code is cleared from the field, and no card is stored.
        assertEquals("", text(sms, R.id.et_sms_code));
        assertNull(server.cardOf(user));

        type(sms, R.id.et_sms_code, code);
        waitUntil(() -> screen.isFinishing());
        assertEquals("银行卡绑定成功", toastText());
        // The bank name comes from the server's record for this card number; nothing typed
        // supplies it.
        assertEquals("工商银行", server.cardOf(user).get("bankName"));
        assertEquals("6222020200112233", server.cardOf(user).get("cardNo"));
    }

    @Test
    public void theForgottenPayPasswordIsSetAfterTheCardIsVerifiedAndConfirmed() {
        String user = "13800000003";
        // Tag 4 opens pay-password recovery, which goes through the same card and SMS steps before
        // the password page.
        open(user, 4);
        assertEquals("找回支付密码", text(screen.getWindow().getDecorView(), R.id.rp_title_text));
        View sms = submitCard("6225880199998888", user);
        type(sms, R.id.et_sms_code, server.lastSmsCode(user));
        waitUntil(() -> shown("set_pay_password") != null);
        View page = shown("set_pay_password");
        backAsks("确定放弃找回支付密码吗？");

        // back from the confirmation goes to the first entry; two different entries start over
        type(page, R.id.gpv_pay_pwd, "123456");
        // After six digits the page asks for the confirming entry on the same view.
        assertEquals("请再次输入支付密码", text(page, R.id.tv_pay_pwd_hint));
        screen.findViewById(R.id.rp_title_left).performClick();
        assertEquals("请输入6位支付密码", text(page, R.id.tv_pay_pwd_hint));
        type(page, R.id.gpv_pay_pwd, "123456");
        type(page, R.id.gpv_pay_pwd, "654321");
        // A mismatch is reported, the page returns to the first entry, and nothing is stored on
        // the server.
        assertEquals("两次输入的密码不一致", toastText());
        assertEquals("请输入6位支付密码", text(page, R.id.tv_pay_pwd_hint));
        assertNull(server.payPasswordOf(user));

        type(page, R.id.gpv_pay_pwd, "135790");
        type(page, R.id.gpv_pay_pwd, "135790");
        waitUntil(() -> screen.isFinishing());
        assertEquals("135790", server.payPasswordOf(user));
        // The card entered during recovery ends up bound as well.
        assertTrue(server.cardOf(user).get("cardNo").equals("6225880199998888"));
    }
}
