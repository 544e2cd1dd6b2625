/*
 * Follows a tip from an article's detail screen. tipScreen logs in and opens the tip screen, and
 * otherAmount enters a custom amount through the tip dialog. The pay screen is built from the tip
 * screen's intent, where a channel is chosen and paid. Results are read from toasts and from
 * whether each screen finishes. PaidPayTask, enabled only in the last test, replaces PayTask.payV2
 * with a fixed status that echoes the order string back. WeChat's payment is completed with a
 * local broadcast.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tipping an article's author: GiveMoneyActivity takes the amount, GivePayActivity asks the server
 * for the payment order and hands it to Alipay or WeChat. Neither can pay here, so a tip ends
 * unpaid; the paid answers come only from this test's stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TipTest extends ContentTestSupport {

    /** Test-only: Alipay answering that the order was paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            return result;
        }
    }

    /** The tip screen of the first article of the Discover tab. */
    private static GiveMoneyActivity tipScreen() {
        logIn("13900000000", "123456");
        MiniDetailActivity detail = openArticle(0);
        // On the detail screen, btn_like is the click that opens the tip screen.
        detail.findViewById(R.id.btn_like).performClick();
        return opened(detail, GiveMoneyActivity.class);
    }

    /** Picks another amount in the tip screen's dialog. */
    private static void otherAmount(GiveMoneyActivity give, String amount) {
        give.findViewById(R.id.text_other).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText number = (EditText) dialog.findViewById(R.id.edit_number);
        assertEquals("1", number.getText().toString());
        dialog.findViewById(R.id.rl_add).performClick();
        // The dialog starts at 1, and add raises it to 2.
        assertEquals("2", number.getText().toString());
        number.setText("");
        dialog.findViewById(R.id.rl_add).performClick();
        dialog.findViewById(R.id.rl_reduce).performClick();
        // Starting from an empty field, add then reduce leaves the field empty.
        assertEquals("", number.getText().toString());
        number.setText("2147483647");
        dialog.findViewById(R.id.rl_add).performClick();
        // At Integer.MAX_VALUE, add leaves the text as it is rather than wrapping to a negative
        // value.
        assertEquals("2147483647", number.getText().toString());
        number.setText(amount);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirm closes the dialog; the caller then checks that the amount reached the tip
        // screen.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTipByAlipayEndsUnpaid() {
        GiveMoneyActivity give = tipScreen();
        assertEquals("给时尚编辑部打赏", text(give, R.id.text_actor_name));
        give.findViewById(R.id.text_10).performClick();
        assertEquals("金额    ￥  10", text(give, R.id.text_give));
        otherAmount(give, "66");
        assertEquals("金额    ￥  66", text(give, R.id.text_give));

        tap(give, "pay");
        GivePayActivity pay = opened(give, GivePayActivity.class);
        assertEquals("打赏金额：￥66", text(pay, R.id.text_price));
        tap(pay, "card_pay");
        tap(pay, "pay");
        // Card payment is refused with a toast before any order is asked for.
        assertEquals("银联支付还未开通，敬请期待", lastToast());
        tap(pay, "ali_pay");
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_ali_pay)).isChecked());
        // The channel boxes exclude each other: choosing Alipay unchecks WeChat.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_wx_pay)).isChecked());
        tap(pay, "pay");
        waitFor(() -> "打赏失败".equals(lastToast()));
        // A failed Alipay tip leaves the pay screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aTipByWeChatEndsUnpaidAndAZeroTipIsRefused() {
        GiveMoneyActivity give = tipScreen();
        otherAmount(give, "0");
        tap(give, "pay");
        GivePayActivity zero = opened(give, GivePayActivity.class);
        tap(zero, "pay");
        // A zero amount is refused on both channels, each with its own failure toast.
        waitFor(() -> "调起微信支付失败".equals(lastToast()));
        tap(zero, "ali_pay");
        tap(zero, "pay");
        waitFor(() -> "调起支付宝支付失败".equals(lastToast()));

        give.findViewById(R.id.text_5).performClick();
        tap(give, "pay");
        GivePayActivity pay = opened(give, GivePayActivity.class);
        assertEquals("打赏金额：￥5", text(pay, R.id.text_price));
        // A new pay screen starts with WeChat checked.
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wx_pay)).isChecked());
        tap(pay, "pay");
        // no WeChat app here: the order is not sent, and the screen says the tip failed
        waitFor(() -> "打赏失败".equals(lastToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidTipClosesTheTipScreens() throws Exception {
        GiveMoneyActivity give = tipScreen();
        give.findViewById(R.id.text_20).performClick();
        tap(give, "pay");
        // peekNextStartedActivityForResult leaves the intent queued for opened to take; a
        // non-negative request code shows startActivityForResult was used.
        ShadowActivity.IntentForResult asked = shadowOf(give).peekNextStartedActivityForResult();
        assertTrue(asked.requestCode >= 0);
        GivePayActivity pay = opened(give, GivePayActivity.class);
        tap(pay, "ali_pay");
        tap(pay, "pay");
        waitFor(() -> pay.isFinishing());
        assertEquals("打赏成功", lastToast());
        assertEquals(100, shadowOf(pay).getResultCode());
        // Handing the pay screen's result code back to the tip screen makes the tip screen finish
        // as well.
        shadowOf(give).receiveResult(asked.intent, shadowOf(pay).getResultCode(), null);
        assertTrue(give.isFinishing());

        // WeChat's answer comes as the local "WXPayCallBack" broadcast
        GivePayActivity wxPay = Robolectric.buildActivity(GivePayActivity.class, asked.intent).setup().get();
        weChatTakesOrders(wxPay);
        tap(wxPay, "pay");
        settle();
        // A "status" of 0 in the broadcast is answered with the success toast and the screen
        // finishing.
        LocalBroadcastManager.getInstance(wxPay).sendBroadcast(new Intent("WXPayCallBack").putExtra("status", 0));
        waitFor(() -> wxPay.isFinishing());
        assertEquals("打赏成功", lastToast());
    }
}
