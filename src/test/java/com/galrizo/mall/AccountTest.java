/*
 * Drives the account screens with Robolectric: it builds each activity, clicks its views, and
 * checks toasts, started intents, result codes and stored profile values. One screen hands off to
 * the next by passing the intent it started into the next buildActivity, and a result goes back
 * through receiveResult with the code the other screen set. Replies that need the server are
 * awaited with waitFor. Checks made right after a click cover input errors that toast at once.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, log in, a forgotten and a changed password, and a guest sent to log in, through the
 * app's screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AccountTest extends MallTestSupport {

    @Test
    public void registerWithTheTextedCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "注册");
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        // Clicking with all fields empty shows the phone-number prompt before any request is sent.
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入手机号", lastToast());

        String phone = "13700000001";
        type(reg, R.id.edit_username, phone);
        reg.findViewById(R.id.text_send_code).performClick();
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        String code = server.lastSmsCode(phone);
        // The code read from the server must also appear in the last outbox message, tying the
        // code to what was sent.
        assertTrue(server.outbox().get(server.outbox().size() - 1).contains(code));

        type(reg, R.id.edit_code, code);
        reg.findViewById(R.id.btn_register).performClick();
        // With a phone number and a code typed but no password, the password prompt comes next.
        assertEquals("请输入密码", lastToast());

        type(reg, R.id.edit_password, "secret888");
        type(reg, R.id.edit_nickname, "小周");
        // Picks a code guaranteed to differ from the real one: a real 000000 gives 111111, and
        // anything else gives 000000.
        type(reg, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "验证码输入有误".equals(lastToast()));
        // A rejected code keeps the screen open for another try.
        assertFalse(reg.isFinishing());

        type(reg, R.id.edit_code, code);
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(() -> reg.isFinishing());
        assertEquals("注册成功", lastToast());
        // Result code 100 is what the register screen sets on success; it is fed to the login
        // screen below.
        assertEquals(100, shadowOf(reg).getResultCode());

        shadowOf(login).receiveResult(toRegister, 100, null);
        // The login screen takes the registered number from that result and fills the username
        // field with it.
        assertEquals(phone, text(login, R.id.edit_username));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals("登录成功", lastToast());
        assertEquals("小周", SPHelper.getName());
    }

    @Test
    public void aNumberOfANewerPrefixGetsItsCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.edit_username, "19912345678");
        reg.findViewById(R.id.text_send_code).performClick();
        waitFor(() -> "验证码发送成功".equals(lastToast()));
    }

    @Test
    public void guestIsSentToLogInAndThenSeesTheirData() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // A guest tapping the unpaid-orders entry in the cart is sent to login.
        click(cart, "待付款");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        ProductListBean.ProductBaseBean product = new ProductListBean.ProductBaseBean();
        product.setPRODUCT_ID("p01");
        Activity goods = Robolectric.buildActivity(GoodsDetailNewActivity.class,
                new Intent().putExtra("bean", product)).setup().get();
        ((ViewPager) goods.findViewById(R.id.vp_content)).setCurrentItem(2);
        settle();
        goods.findViewById(R.id.text_comment).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        // On home tab 2 a guest sees the go-to-login text, and the collection row asks for a
        // result from login.
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_go_login).getVisibility());
        home.findViewById(R.id.rl_collection).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.edit_username, "13800000000");
        type(login, R.id.edit_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A wrong password stores no user id.
        assertEquals("", SPHelper.getSuserId());

        type(login, R.id.edit_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals("登录成功", lastToast());
        assertEquals("u1", SPHelper.getSuserId());
        assertEquals("林晓", SPHelper.getName());
        assertEquals("1", SPHelper.getSfxsry());
        assertEquals("2", SPHelper.getIsvip());
        // Code 110 is what login sets when it was opened for a result; passing it to home
        // refreshes the name and hides the go-to-login text.
        assertEquals(110, shadowOf(login).getResultCode());

        shadowOf(home).receiveResult(asked.intent, 110, null);
        waitFor(() -> "林晓".equals(text(home, R.id.text_name)));
        assertEquals(View.GONE, home.findViewById(R.id.text_go_login).getVisibility());
        home.findViewById(R.id.rl_collection).performClick();
        // Once logged in, the same row opens the collection screen instead of login.
        assertEquals(CollectionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, "忘记密码");
        final ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13900000000";
        type(forget, R.id.edit_username, phone);
        forget.findViewById(R.id.text_send_code).performClick();
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        String code = server.lastSmsCode(phone);

        type(forget, R.id.edit_code, code);
        type(forget, R.id.edit_password, "renewed88");
        type(forget, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "验证码输入有误".equals(lastToast()));

        type(forget, R.id.edit_code, code);
        forget.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> forget.isFinishing());
        assertEquals("密码修改成功", lastToast());

        // The login screen is still open under the reset flow, so the same instance checks that
        // the old password fails and the new one works.
        type(login, R.id.edit_username, phone);
        type(login, R.id.edit_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        type(login, R.id.edit_password, "renewed88");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals("登录成功", lastToast());
    }

    @Test
    public void passwordIsChangedFromTheProfile() {
        String phone = "13600000002";
        // Registers and logs in through the API directly, so that the test starts from the profile
        // screen.
        Api.getDefault().send_sms_code(phone).blockingFirst();
        Api.getDefault().register(phone, server.lastSmsCode(phone), "first888", "小陈").blockingFirst();
        logIn(phone, "first888");

        PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        click(detail, "修改密码");
        final PwdSettingActivity pwd = Robolectric.buildActivity(PwdSettingActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The profile passes the account's phone number to the password screen.
        assertEquals(phone, text(pwd, R.id.edit_username));
        click(pwd, "忘记密码?");
        assertEquals(ForgetPwdActivity.class.getName(),
                shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());

        type(pwd, R.id.edit_old_pwd, "nothis88");
        type(pwd, R.id.edit_new_pwd, "second88");
        type(pwd, R.id.edit_confirm_pwd, "second89");
        click(pwd, "确定");
        // A mismatched confirmation is rejected locally, so the toast is checked without waiting.
        assertEquals("两次密码输入不一致", lastToast());
        type(pwd, R.id.edit_confirm_pwd, "second88");
        click(pwd, "确定");
        waitFor(() -> "密码修改失败".equals(lastToast()));
        // A failed change opens no other screen.
        assertNull(shadowOf(pwd).getNextStartedActivity());

        type(pwd, R.id.edit_old_pwd, "first888");
        click(pwd, "确定");
        waitFor(() -> "密码修改成功".equals(lastToast()));
        Intent again = shadowOf(pwd).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        // A successful change clears the stored user id and opens login with the new password
        // filled in.
        assertEquals("", SPHelper.getSuserId());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        assertEquals("second88", text(login, R.id.edit_password));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "登录成功".equals(lastToast()));
        // After logging in from there, login opens the home screen.
        assertEquals(MainActivityNew.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the view showing this text, or the nearest clickable view around it. */
    static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        // A label is often inside a clickable row, so the search climbs to the nearest clickable
        // ancestor; if none is found, the top view is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, in child order, so the first matching TextView in layout order wins; text must
     * match exactly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
