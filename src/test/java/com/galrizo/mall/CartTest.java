/*
 * Walks a VIP member's cart from adding p09 on the product detail through selection, quantity,
 * delete and checkout. It then covers a guest, whose cart loads only after logging in. The total
 * and the freight notice follow the selected lines on every change, so each step asserts the
 * strings the screen shows. Screens opened by labelled controls are caught with follow, and the
 * login result is handed back to the cart with receiveResult.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galrizo.mall.bean.CartListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart: lines added from the product detail, quantity, delete, selection and the freight
 * rule (the seed's mryf 500, jcyf 10), the order badges, checkout; a guest logs in from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CartTest extends OrderFlowSupport {

    @Test
    public void addedProductShowsInTheCartAndItsLinesChangeTheTotal() {
        homeAs("13800000000");
        GoodsDetailNewActivity detail = product("p09");
        press(detail, "加入购物车");
        // 确定 confirms the add, and the toast shows the line reached the cart.
        press(detail, "确定");
        waitFor(() -> "已加入购物车".equals(lastToast()));

        press(detail, "购物车");
        final CartActivity cart = follow(detail, CartActivity.class);
        final RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerview);
        // Two lines: the new earrings line and the seeded shirt line.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // the new line (VIP price 260 x 0.9) above the seeded one (420)
        List<String> texts = visibleTexts(cart);
        assertTrue(texts.indexOf("珍珠耳饰") < texts.indexOf("棉麻宽松衬衫"));
        assertTrue(texts.contains("￥234"));
        // 234 + 420 = 654, which is at least 500, so the notice says freight is free.
        assertEquals("合计: ￥654.0", text(cart, R.id.text_total_price));
        assertEquals("你可以免运费了", text(cart, R.id.text_notice));
        // badges: to pay, to receive, to review, after-sales of the seeded orders
        waitFor(() -> !text(cart, R.id.text_no_pay).isEmpty());
        assertEquals("1", text(cart, R.id.text_no_pay));
        assertEquals("2", text(cart, R.id.text_no_receive));
        assertEquals("1", text(cart, R.id.text_no_comment));
        assertEquals("1", text(cart, R.id.text_service));

        // unselecting a line: under the threshold, the notice counts what is missing
        tap(list, 0, R.id.rl_cb_cart);
        assertEquals("合计: ￥420.0", text(cart, R.id.text_total_price));
        // Dropping the earrings leaves 420, and 500 - 420 = 80 is the amount the notice asks for.
        assertEquals("还差80.0元免运费", text(cart, R.id.text_notice));
        // 全选 toggles: the first press selects both lines again (654) and the second clears them
        // (0). With nothing selected, the notice gives the threshold itself.
        press(cart, "全选");
        assertEquals("合计: ￥654.0", text(cart, R.id.text_total_price));
        press(cart, "全选");
        assertEquals("合计: ￥0.0", text(cart, R.id.text_total_price));
        assertEquals("购满500.0元免运费", text(cart, R.id.text_notice));

        // the quantity dialog: 3 of the shirt; the cart reloads (all selected again)
        tap(list, 1, R.id.text_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("");
        dialog.findViewById(R.id.rl_add).performClick();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("2147483647");
        dialog.findViewById(R.id.rl_add).performClick();
        assertEquals("2147483647", ((EditText) dialog.findViewById(R.id.edit_number)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("3");
        // Confirming 3 shirts gives 3 x 420 = 1260, plus the earrings' 234, for 1494. The reload
        // also selects every line again.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> text(cart, R.id.text_total_price).equals("合计: ￥1494.0"));
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_all)).isChecked());

        // a long press deletes the earrings
        row(list, 0).findViewById(R.id.rl_cart_info).performLongClick();
        confirmDialog();
        waitFor(() -> "该商品已删除".equals(lastToast()) && list.getAdapter().getItemCount() == 1);
        assertFalse(visibleTexts(cart).contains("珍珠耳饰"));
        assertEquals("合计: ￥1260.0", text(cart, R.id.text_total_price));

        // checkout hands the chosen lines to the order confirmation
        press(cart, "结算");
        // getNextStartedActivity takes the intent without starting the screen, so its extras can
        // be read: one remaining line, product p04, quantity 3.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmListActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<CartListBean.CartListBaseBean> lines = (ArrayList<CartListBean.CartListBaseBean>) next.getSerializableExtra("list");
        assertEquals(1, lines.size());
        assertEquals("3", lines.get(0).getSL());
        assertEquals("p04", lines.get(0).getPRODUCTID());
    }

    @Test
    public void guestIsSentToLogInAndTheCartLoadsOnceTheyHave() {
        home();
        final CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        settle();
        // With no member logged in, the cart shows its empty layout and hides the badges.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layout_no_cart).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.text_no_pay).getVisibility());

        press(cart, "全部订单");
        Intent toLogin = shadowOf(cart).getNextStartedActivity();
        // The order entry sends the guest to login. That intent is built into a real LoginActivity
        // so the credentials can be typed and submitted.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        // The login result is delivered to the cart by hand. On it the cart loads the member's
        // single seeded line and hides the empty layout.
        shadowOf(cart).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        final RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, cart.findViewById(R.id.layout_no_cart).getVisibility());
        assertTrue(visibleTexts(cart).contains("棉麻宽松衬衫"));
    }
}
