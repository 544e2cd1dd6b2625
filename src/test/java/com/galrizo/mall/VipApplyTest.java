/*
 * Walks one non-member through the whole membership application as a user would, one screen at a
 * time. Each tap that starts a screen is followed by open, which checks the started intent and
 * builds that screen from it, so the next step always gets the extras the previous one sent.
 * Checks made on the device give a toast at once and are asserted straight away. Steps that wait
 * on the server go through waitFor. The user is the same account that VipTest shows as not a
 * member.
 */
package com.galrizo.mall;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galrizo.mall.widget.VipPaySuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for membership from the VIP home: the name and VIP code (empty fields and a taken
 * code refused), birthday, lectures and hobbies, then the fee; paying ends unpaid here, so the
 * applicant stays an ordinary user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VipApplyTest extends VipTestSupport {

    @Test
    public void applicationReachesTheFeeAndPayingEndsUnpaid() {
        logIn("13900000000", "123456");
        VipApplyFirstActivity vip = vipHomeFromMineTab();
        // A non-member's VIP home offers the apply link, which opens the first application step.
        assertEquals("点我申请会员", text(vip, R.id.text_vip_apply));
        vip.findViewById(R.id.text_vip_apply).performClick();
        final VipApplyActivity step1 = open(vip, VipApplyActivity.class);
        EditText name = (EditText) step1.findViewById(R.id.edit_vip_name);
        EditText code = (EditText) step1.findViewById(R.id.edit_vip_account);

        // The name is checked before the VIP code, so the first empty tap names the name field and
        // the second names the code field.
        tap(step1, "下一步");
        assertEquals("请输入您的真实姓名", lastToast());
        name.setText("王明");
        tap(step1, "下一步");
        assertEquals("请输入VIP登录账号", lastToast());
        code.setText("VIP8001");
        tap(step1, "下一步");
        // VIP8001 is the code held by the seeded member in VipTest, so the server refuses it; that
        // answer is asynchronous, hence the wait.
        waitFor(() -> "VIP账号已存在".equals(lastToast()));
        code.setText("WM2024");
        tap(step1, "下一步");
        // The first step finishes only once the code is accepted, after it has started the second
        // step.
        waitFor(() -> step1.isFinishing());

        final VipApplyActivity2 step2 = open(step1, VipApplyActivity2.class);
        RecyclerView hobbies = (RecyclerView) step2.findViewById(R.id.recyclerview);
        // Choosing this option reveals the birthday row and makes a birthday required on submit.
        tap(step2, "需要");
        assertEquals(View.VISIBLE, step2.findViewById(R.id.layout_birthday).getVisibility());
        tap(step2, "提交");
        assertEquals("请选择生日", lastToast());
        step2.findViewById(R.id.layout_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 4 is May and the row reads 1990-05-20.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work on the main looper so that the chosen date reaches the birthday
        // text.
        shadowOf(getMainLooper()).idle();
        assertEquals("1990-05-20", text(step2, R.id.text_birthday));
        tap(step2, "参加");
        // Picks the first and sixth hobby rows, plus a free-text hobby below.
        row(hobbies, 0).performClick();
        row(hobbies, 5).performClick();
        ((EditText) step2.findViewById(R.id.edit_other_hobby)).setText("钓鱼");
        tap(step2, "提交");
        waitFor(() -> step2.isFinishing());

        final VipPayActivity pay = open(step2, VipPayActivity.class);
        // The fee arrives from the server, so the test waits for the price text before paying.
        waitFor(() -> "支付金额：￥999".equals(text(pay, R.id.text_price)));
        tap(pay, "银联支付");
        tap(pay, "立即支付");
        // UnionPay is refused on the device, with no server call, so the toast is there at once.
        assertEquals("银联支付还未开通，敬请期待", lastToast());
        tap(pay, "支付宝支付");
        tap(pay, "立即支付");
        // Without the paying Alipay shadow that VipPaidTest installs, Alipay here ends in a
        // failure toast.
        waitFor(() -> "支付失败".equals(lastToast()));
        tap(pay, "微信支付");
        tap(pay, "立即支付");
        // no WeChat app here
        waitFor(() -> "调起微信支付失败".equals(lastToast()));
        // Every payment failed, so the pay screen stays open and no success dialog was shown.
        assertFalse(pay.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipPaySuccessDialog);

        final VipApplyFirstActivity again = vipHomeFromMineTab();
        // Waits for the user's name to load before reading the greeting, which then still names a
        // non-member.
        waitFor(() -> text(again, R.id.text_name).length() > 0);
        assertEquals("王明 您还不是VIP会员", text(again, R.id.text_vip_notify));
    }
}
