/*
 * Drives the seller's withdrawal screens against the seeded server: the Alipay account, the
 * withdrawal password set with an SMS code, the two-entry PIN screen and a withdrawal. follow
 * idles the main looper before reading the started intent, so launches posted from callbacks are
 * seen, and it returns the set-up controller. withdrawScreen always reaches the withdraw screen
 * through the balance screen, so that screen has loaded before its button is tapped. Results
 * between screens are handed over with receiveResult, because Robolectric does not deliver them.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.PasswordInputView;
import com.galrizo.mall.widget.WithdrawPwdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Alipay account, the withdrawal password (by SMS code, and the PIN screen) and the
 * withdrawal itself. Seeded seller u1 (withdrawal password 123456) has 83.00 to withdraw; u2 has
 * no withdrawal password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WithdrawTest extends MallTestSupport {

    /**
     * Idling first runs any posted start of the next screen; without it getNextStartedActivity can
     * still be null.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> to) {
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup();
    }

    /** The withdraw screen, from the balance screen, once the withdrawable amount (any if null) is in. */
    private static WithdrawActivity withdrawScreen(final String amount) {
        final BalanceInfoActivity balance = Robolectric.buildActivity(BalanceInfoActivity.class).setup().get();
        // The balance shows ￥0.0 until the server answers, so the test waits for anything else
        // before tapping withdraw.
        waitFor(() -> !text(balance, R.id.text_my_balance).equals("￥0.0"));
        balance.findViewById(R.id.btn_withdraw).performClick();
        final WithdrawActivity withdraw = follow(balance, WithdrawActivity.class).get();
        // A null amount accepts any loaded amount; otherwise the text must equal it, such as ￥83.0
        // for u1.
        waitFor(() -> amount == null ? !text(withdraw, R.id.text_total_account).isEmpty()
                : text(withdraw, R.id.text_total_account).equals(amount));
        return withdraw;
    }

    @Test
    public void theAlipayAccountIsStoredAndShownOnTheWithdrawScreen() {
        logIn("13800000000", "123456");
        WithdrawActivity withdraw = withdrawScreen(null);
        // The account stored for u1 at login is shown before any change.
        assertEquals("linxiao@example.com", text(withdraw, R.id.text_ali_account));
        withdraw.findViewById(R.id.text_ali_account).performClick();
        final AddAliAccountActivity add = follow(withdraw, AddAliAccountActivity.class).get();
        add.findViewById(R.id.btn_confirm).performClick();
        // The account is checked before the name, so each empty tap names the next missing field.
        assertEquals("请输入支付宝账户", lastToast());
        type(add, R.id.edit_ali_account, "13800000000");
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入支付宝姓名", lastToast());
        type(add, R.id.edit_ali_name, "林晓晓");
        add.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> add.isFinishing());
        assertEquals("支付宝账户添加成功", lastToast());
        // The add screen's result code is passed back with no data, the way the withdraw screen
        // gets it after its request.
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent,
                shadowOf(add).getResultCode(), null);
        assertEquals("13800000000", text(withdraw, R.id.text_ali_account));

        // the server holds it: a new login hands it back
        SPHelper.setZhbzh("");
        logIn("13800000000", "123456");
        assertEquals("13800000000", SPHelper.getZhbzh());
        assertEquals("林晓晓", SPHelper.getZhbxm());
    }

    @Test
    public void theWithdrawalPasswordIsSetWithAnSmsCode() {
        logIn("13900000000", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.withdraw_pwd_setting(null);
        final WithdrawPwdVerifyActivity verify = follow(settings, WithdrawPwdVerifyActivity.class).get();
        // The verify screen fills in the logged-in phone number by itself.
        assertEquals("13900000000", text(verify, R.id.edit_username));
        verify.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入短信验证码", lastToast());

        verify.findViewById(R.id.text_send_code).performClick();
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        // The code is read from the test server, since no SMS is really sent.
        String code = server.lastSmsCode("13900000000");
        type(verify, R.id.edit_code, "123");
        verify.findViewById(R.id.btn_confirm).performClick();
        // Three typed digits are refused with a toast stating how many digits are still missing.
        assertEquals("短信验证码少输入3位", lastToast());
        type(verify, R.id.edit_code, code);
        type(verify, R.id.edit_password, "654");
        verify.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码不能少于6位", lastToast());
        type(verify, R.id.edit_password, "654321");
        // Picks a six-digit code that is surely wrong: 111111 if the real code happens to be
        // 000000, else 000000.
        type(verify, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_confirm).performClick();
        // The password 654321 now passes, so only the server can refuse the code; hence the wait.
        waitFor(() -> "验证码输入有误".equals(lastToast()));
        type(verify, R.id.edit_code, code);
        verify.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> verify.isFinishing());
        assertEquals("提现密码修改成功", lastToast());

        // the server now says there is a password: the balance screen leads to withdrawing
        final BalanceInfoActivity balance = Robolectric.buildActivity(BalanceInfoActivity.class).setup().get();
        // The balance screen refreshes the stored password flag; withdrawing leads to the withdraw
        // screen only once it reads 1.
        waitFor(() -> "1".equals(SPHelper.getHasPassword()));
        balance.findViewById(R.id.btn_withdraw).performClick();
        follow(balance, WithdrawActivity.class);
    }

    @Test
    public void thePinScreenTakesThePinTwice() {
        // No login is needed: both entries are compared on the device.
        WithdrawPwdActivity pin = Robolectric.buildActivity(WithdrawPwdActivity.class).setup().get();
        PasswordInputView field = (PasswordInputView) pin.findViewById(R.id.password_view);
        field.setText("123456");
        assertEquals("请再次输入提现密码", lastToast());
        // The title changes in posted work, so the looper is run before reading it.
        settle();
        assertEquals("再次输入提现密码", text(pin, R.id.text_title));
        field.setText("654321");
        // A mismatch starts over, and the title returns to the first prompt.
        assertEquals("两次密码输入不一致，请重新输入", lastToast());
        assertEquals("设置提现密码", text(pin, R.id.text_title));

        // Two matching entries, with the looper run between them, end in success.
        field.setText("123456");
        settle();
        field.setText("123456");
        assertEquals("提现密码设置成功", lastToast());
    }

    /** Types a PIN into the withdraw screen's password dialog, which answers 300 ms later. */
    private static void enterPin(String pin) {
        // Checks that the withdraw screen really opened its PIN dialog before typing into it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WithdrawPwdDialog && dialog.isShowing());
        ((PasswordInputView) dialog.findViewById(R.id.pwd_view)).setText(pin);
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListed() {
        logIn("13800000000", "123456");
        // u1 has 83.00 to withdraw, shown as ￥83.0.
        final WithdrawActivity withdraw = withdrawScreen("￥83.0");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入提现金额", lastToast());
        type(withdraw, R.id.edit_withdraw_account, "83.5");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        // 83.5 is above the 83.00 limit; a lone dot counts as no amount at all.
        assertEquals("提现金额不能大于83.00元", lastToast());
        type(withdraw, R.id.edit_withdraw_account, ".");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入提现金额", lastToast());

        type(withdraw, R.id.edit_withdraw_account, "30");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        // A wrong PIN is refused by the server, after the dialog's delay.
        enterPin("111111");
        waitFor(() -> "提现密码输入错误".equals(lastToast()));
        // Tapping confirm again opens a fresh PIN dialog, which shows the amount of 30.
        withdraw.findViewById(R.id.btn_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("￥30", ((TextView) dialog.findViewById(R.id.text_count)).getText().toString());
        enterPin("123456");
        // After the right PIN the server answers and an AlertDialog takes the PIN dialog's place.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提现申请成功，24小时内到账",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // Confirming the notice closes the withdraw screen once the main looper has run.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(withdraw.isFinishing());

        // the balance dropped, and the history lists the new withdrawal above the seeded one
        WithdrawActivity again = withdrawScreen("￥53.0");
        // Calls the history click handler directly, with no view.
        again.withdraw_list(null);
        final RecyclerView list = (RecyclerView) follow(again, WithdrawListActivity.class).get()
                .findViewById(R.id.recyclerview);
        // The seeded withdrawal and the new one; the balance already dropped from 83.00 to 53.00.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = visibleTexts((Activity) list.getContext());
        // Rows read top to bottom, so the new pending 30.00 must come before the seeded 50.00 that
        // was taken.
        assertTrue(rows.toString(), rows.indexOf("￥30.00") < rows.indexOf("待审核")
                && rows.indexOf("待审核") < rows.indexOf("￥50.00") && rows.indexOf("￥50.00") < rows.indexOf("已提取"));
    }
}
