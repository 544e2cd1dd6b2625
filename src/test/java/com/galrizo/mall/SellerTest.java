/*
 * Covers the seller side reached from the Mine tab. mineTab builds the home and waits for the
 * wallet row and the user's name. incomeFromMineTab clicks the wallet and builds the income screen
 * from the fired intent, and follow builds any later screen the same way after idling the main
 * looper. One test signs an ordinary user up and checks the flag read through SPHelper, including
 * after a new login. The others log in as a seller and read totals, sold orders, the pay center
 * and the balance screen. Which logIn ran last decides whose data each screen loads.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrizo.mall.utils.SPHelper;
import com.galrizo.mall.widget.ApplySuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seller's side of the Mine tab: applying to become a seller, the income screen with its
 * totals and sold orders, the pay center, and the balance screen that leads to withdrawing.
 * Seeded seller u1 earned 5% of 1280 and of 1380 (133.00) and has withdrawn 50.00.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SellerTest extends MallTestSupport {

    /** The Mine tab of the home, once its user info is in. */
    private static Activity mineTab() {
        final Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> home.findViewById(R.id.rl_wallet) != null
                && !((TextView) home.findViewById(R.id.text_name)).getText().toString().isEmpty());
        return home;
    }

    /** Opens the income screen from the Mine tab's wallet row. */
    private static ActivityController<IncomeInfoActivity> incomeFromMineTab() {
        Activity home = mineTab();
        home.findViewById(R.id.rl_wallet).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IncomeInfoActivity.class.getName(), next.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can pause and resume the
        // income screen.
        return Robolectric.buildActivity(IncomeInfoActivity.class, next).setup();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Idling first lets clicks whose start is posted to the main looper fire before the
        // started intent is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    @Test
    public void anOrdinaryUserAppliesAndIsASellerFromThenOn() {
        logIn("13900000000", "123456");
        ActivityController<IncomeInfoActivity> screen = incomeFromMineTab();
        final IncomeInfoActivity income = screen.get();
        assertEquals(View.VISIBLE, income.findViewById(R.id.layout_no_income).getVisibility());
        assertTrue(visibleTexts(income).contains("你还不是销售人员"));

        // apply(null) calls the click handler directly with no view.
        income.apply(null);
        ApplyActivity apply = follow(income, ApplyActivity.class);
        apply.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入你的姓名", lastToast());
        type(apply, R.id.edit_name, "王明");
        type(apply, R.id.edit_work, "设计师");
        apply.findViewById(R.id.btn_register).performClick();
        // With name and work filled, the next field refused is the living address.
        assertEquals("请输入你的居住地址", lastToast());
        type(apply, R.id.edit_live_address, "北京市海淀区");
        type(apply, R.id.edit_email, "wm@example.com");
        // woman_sel(null) sets the gender answer that the profile later shows.
        apply.woman_sel(null);
        apply.findViewById(R.id.btn_register).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ApplySuccessDialog);
        // The seller flag is stored as "1" once the success dialog is up.
        assertEquals("1", SPHelper.getSfxsry());
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.apply_success).performClick();
        assertTrue(apply.isFinishing());

        // back on the income screen, which now asks the server for the seller's (empty) account
        screen.pause().resume();
        waitFor(() -> income.findViewById(R.id.layout_no_income_order).getVisibility() == View.VISIBLE
                && ((TextView) income.findViewById(R.id.text_balance)).getText().toString().equals("0.0"));
        assertEquals(View.GONE, income.findViewById(R.id.layout_no_income).getVisibility());

        // the server keeps it: the Mine tab labels the user a seller, the profile shows the form's
        // answers, and a new login hands the flag back
        final Activity home = mineTab();
        waitFor(() -> home.findViewById(R.id.user_is_seller).getVisibility() == View.VISIBLE);
        final Activity profile = Robolectric.buildActivity(PersonalMoreDetailActivity.class).setup().get();
        waitFor(() -> visibleTexts(profile).containsAll(Arrays.asList("女", "设计师", "北京市海淀区", "wm@example.com")));
        // Clearing the flag to empty before logging in again shows that the login itself restores
        // "1".
        SPHelper.setSfxsry("");
        logIn("13900000000", "123456");
        assertEquals("1", SPHelper.getSfxsry());
    }

    @Test
    public void aSellerSeesTotalsOrdersAndThePayCenter() {
        logIn("13800000000", "123456");
        final IncomeInfoActivity income = incomeFromMineTab().get();
        final RecyclerView list = (RecyclerView) income.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The total starts at "0.00" before the server answers, so the wait is for any other text.
        waitFor(() -> !((TextView) income.findViewById(R.id.text_total_income)).getText().toString().equals("0.00"));
        // 5% of 1280 is 64.0 and of 1380 is 69.0, so the total is 133.0; minus the 50.00 already
        // withdrawn, the balance is 83.0.
        assertEquals("133.0", ((TextView) income.findViewById(R.id.text_total_income)).getText().toString());
        assertEquals("83.0", ((TextView) income.findViewById(R.id.text_balance)).getText().toString());
        List<String> texts = visibleTexts(income);
        assertTrue(texts.toString(), texts.contains("王明购买了你的商品"));
        assertTrue(texts.toString(), texts.contains("利润：￥64.0"));
        assertTrue(texts.toString(), texts.contains("利润：￥69.0"));

        income.pay_center(null);
        PayCenterActivity payCenter = follow(income, PayCenterActivity.class);
        payCenter.withdraw_pwd_setting(null);
        follow(payCenter, WithdrawPwdVerifyActivity.class);
    }

    @Test
    public void theBalanceLeadsToWithdrawingOrToSettingThePassword() {
        logIn("13800000000", "123456");
        final IncomeInfoActivity income = incomeFromMineTab().get();
        waitFor(() -> ((TextView) income.findViewById(R.id.text_balance)).getText().toString().equals("83.0"));
        income.findViewById(R.id.text_balance).performClick();
        final BalanceInfoActivity balance = follow(income, BalanceInfoActivity.class);
        final TextView shown = (TextView) balance.findViewById(R.id.text_my_balance);
        // The balance screen shows the same 83.0, prefixed with the currency sign.
        waitFor(() -> shown.getText().toString().equals("￥83.0"));
        balance.findViewById(R.id.btn_withdraw).performClick();
        follow(balance, WithdrawActivity.class);

        // a user without a withdrawal password is offered to set one
        logIn("13900000000", "123456");
        // The second user's balance is 0.0 and that user has no withdrawal password, so
        // withdrawing asks first.
        final BalanceInfoActivity other = Robolectric.buildActivity(BalanceInfoActivity.class).setup().get();
        waitFor(() -> ((TextView) other.findViewById(R.id.text_my_balance)).getText().toString().equals("￥0.0"));
        other.findViewById(R.id.btn_withdraw).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog's positive button leads to the password screen rather than to withdrawing.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(other, WithdrawPwdVerifyActivity.class);
    }
}
