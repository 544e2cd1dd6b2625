/*
 * Runs the application through to a paid membership, replacing Alipay's PayTask.payV2 with a
 * shadow that answers at once instead of opening Alipay. The @Config shadows entry applies it to
 * this class only. The flow then leaves the pay screen's success dialog for gift selection. There
 * an address is picked from the address list by handing that screen's result back by hand, since
 * Robolectric does not pass results between separately built activities. The test ends by
 * rebuilding the VIP home and the gift list to see that the server kept the membership and the
 * gift.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.galrizo.mall.widget.VipPaySuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The membership once the fee is paid: with a paid answer from Alipay (set by this test alone),
 * the applicant picks a gift and an address, becomes a member, and the VIP home and the gift list
 * show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", shadows = VipPaidTest.PaidAlipay.class)
public class VipPaidTest extends VipTestSupport {

    /** Alipay answering "paid", for this test only. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * Replaces payV2 for any order, returning at once the map the pay screen reads as a paid
         * answer; no Alipay screen or network is involved.
         */
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            return result;
        }
    }

    @Test
    public void paidApplicantPicksAGiftAndAnAddressAndBecomesAMember() {
        logIn("13900000000", "123456");
        VipApplyFirstActivity vip = vipHomeFromMineTab();
        vip.findViewById(R.id.text_vip_apply).performClick();
        final VipApplyActivity step1 = open(vip, VipApplyActivity.class);
        ((EditText) step1.findViewById(R.id.edit_vip_name)).setText("王明");
        ((EditText) step1.findViewById(R.id.edit_vip_account)).setText("WM2024");
        tap(step1, "下一步");
        waitFor(() -> step1.isFinishing());
        final VipApplyActivity2 step2 = open(step1, VipApplyActivity2.class);
        // No option that asks for a birthday is chosen, so this submit goes through without one.
        tap(step2, "提交");
        waitFor(() -> step2.isFinishing());
        VipPayActivity pay = open(step2, VipPayActivity.class);
        tap(pay, "支付宝支付");
        tap(pay, "立即支付");

        // The pay screen itself opens the success dialog after the payment answer, so the dialog
        // and not a new activity is awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipPaySuccessDialog);
        assertEquals("支付成功", lastToast());
        // the second member: the seed has one
        assertEquals("2", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_content));
        // The dialog's gift button starts the selection screen from the pay activity, which is why
        // open reads the intent from pay.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gift).performClick();
        final VipGiftSelectActivity select = open(pay, VipGiftSelectActivity.class);
        final RecyclerView gifts = (RecyclerView) select.findViewById(R.id.recyclerview);
        // Both the three gifts and the default address load asynchronously; the test waits for
        // both before reading the address.
        waitFor(() -> gifts.getAdapter().getItemCount() == 3 && text(select, R.id.text_receiver).length() > 0);
        assertEquals("建国路88号", text(select, R.id.text_address_detail));
        tap(select, "确定");
        assertEquals("请先选择礼包", lastToast());

        select.findViewById(R.id.text_receiver).performClick();
        // The selection screen starts the address list for a result; the test builds it from that
        // very intent so the request matches.
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        final AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        final RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.rl_address_info).performClick();
        // Tapping an address row ends the list with result code 100, which is then delivered by
        // hand to the selection screen.
        assertEquals(100, shadowOf(addresses).getResultCode());
        shadowOf(select).receiveResult(pick, 100, shadowOf(addresses).getResultIntent());
        assertEquals("13900000000", text(select, R.id.text_phone));

        // The second gift row is the silk scarf priced at 499, as the success screen confirms.
        row(gifts, 1).findViewById(R.id.layout_sel).performClick();
        tap(select, "确定");
        waitFor(() -> select.isFinishing());
        Activity done = open(select, VipApplySuccessActivity.class);
        // The member number 2 matches the count shown in the success dialog.
        assertEquals("WM2024恭喜您成为星河第 2 位VIP用户", text(done, R.id.text_vip_info));
        assertEquals("会员礼真丝方巾", text(done, R.id.text_name));
        assertEquals("原价： ￥499", text(done, R.id.text_price));
        assertEquals("6688000000000002", text(done, R.id.text_card1));

        // the server now holds the membership and the gift
        final VipApplyFirstActivity member = vipHomeFromMineTab();
        // A freshly built VIP home greets the new code, showing that the server now holds the
        // membership.
        waitFor(() -> "欢迎你，WM2024".equals(text(member, R.id.text_vip_notify)));
        member.findViewById(R.id.text_gift).performClick();
        VipGiftListActivity mine = open(member, VipGiftListActivity.class);
        final RecyclerView own = (RecyclerView) mine.findViewById(R.id.recyclerview);
        waitFor(() -> own.getAdapter().getItemCount() == 1);
        assertEquals("会员礼真丝方巾", text(row(own, 0), R.id.text_name));
    }
}
