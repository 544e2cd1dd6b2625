/*
 * Places orders two ways and follows each to the pay screen: from the cart as a VIP member and by
 * buy now as an ordinary one, with freight added under 500. In the first two tests Alipay and
 * WeChat leave the order unpaid, so the new order is looked for in the to-pay list. The third test
 * installs a shadow under which Alipay answers paid, and drives WeChat's answer through its local
 * broadcast. There, both payments open the success screen for seeded order DD1001. Screens follow
 * one another by pressing labels and catching started screens, with waitFor polling each
 * asynchronous result.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checkout from the cart and buy now from the product detail: the address, lines, freight and
 * total, the order placed; then the pay screen, where Alipay and WeChat can't pay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CheckoutPayTest extends OrderFlowSupport {

    @Test
    public void cartCheckoutPlacesTheOrderAndAlipayLeavesItUnpaid() {
        homeAs("13800000000");
        GoodsDetailNewActivity detail = product("p09");
        press(detail, "加入购物车");
        press(detail, "确定");
        waitFor(() -> "已加入购物车".equals(lastToast()));
        press(detail, "购物车");
        final CartActivity cart = follow(detail, CartActivity.class);
        final RecyclerView list = (RecyclerView) cart.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // with no line chosen the server refuses the order
        press(cart, "全选");
        press(cart, "结算");
        // With nothing selected the confirmation still opens on the default address; only the
        // submit fails, and the screen stays open.
        final OrderConfirmListActivity empty = follow(cart, OrderConfirmListActivity.class);
        waitFor(() -> text(empty, R.id.text_address_detail).equals("南京西路1266号"));
        press(empty, "提交订单");
        waitFor(() -> "生成订单失败".equals(lastToast()));
        assertFalse(empty.isFinishing());

        // only the earrings (VIP price 234): under 500, so the freight of 10 is added
        press(cart, "全选");
        // 全选 selects both lines again, then row 1, the shirt, is unselected, so only the earrings
        // go to checkout.
        tap(list, 1, R.id.rl_cb_cart);
        press(cart, "结算");

        final OrderConfirmListActivity confirm = follow(cart, OrderConfirmListActivity.class);
        waitFor(() -> text(confirm, R.id.text_address_detail).equals("南京西路1266号"));
        List<String> texts = visibleTexts(confirm);
        assertTrue(texts.contains("珍珠耳饰"));
        assertFalse(texts.contains("棉麻宽松衬衫"));
        assertEquals("1", text(confirm, R.id.text_total_number));
        assertEquals("￥234.0", text(confirm, R.id.text_total_price));
        // The goods total keeps one decimal while the freight shows as a whole number, and the
        // payable 244.0 is 234 + 10.
        assertEquals("￥10", text(confirm, R.id.extra_fee));
        assertEquals("￥244.0", text(confirm, R.id.total_price));

        // another address, picked from the list
        press(confirm, "选择收货地址");
        AddressListActivity addresses = follow(confirm, AddressListActivity.class);
        RecyclerView rows = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is 文三路90号. handBack passes the pick to the confirmation, and the order placed
        // below carries that address.
        tap(rows, 1, R.id.rl_address_info);
        handBack(confirm, addresses);
        assertEquals("文三路90号", text(confirm, R.id.text_address_detail));

        press(confirm, "提交订单");
        // Submitting finishes the confirmation and starts PayActivity with the same 244.0 payable.
        waitFor(() -> confirm.isFinishing());
        final PayActivity pay = follow(confirm, PayActivity.class);
        assertEquals("需支付：￥244.0", text(pay, R.id.text_price));

        press(pay, "支付宝支付");
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_ali_pay)).isChecked());
        // The Alipay attempt fails here and the pay screen stays open, so the order remains
        // unpaid.
        press(pay, "确认支付");
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(pay.isFinishing());

        // the order is in the to-pay list, to the new address; its line left the cart
        press(cart, "待付款");
        // Two unpaid orders are listed: the new one at row 0, holding the earrings at 234, above
        // the seeded one.
        OrderNoPayListActivity toPay = follow(cart, OrderNoPayListActivity.class);
        RecyclerView orders = (RecyclerView) toPay.findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        List<String> rowTexts = visibleTexts(row(orders, 0));
        assertTrue(rowTexts.contains("珍珠耳饰"));
        assertTrue(rowTexts.contains("234"));
        tap(orders, 0, R.id.rl_order_info);
        OrderDetailActivity order = follow(toPay, OrderDetailActivity.class);
        waitFor(() -> text(order, R.id.text_address_detail).equals("文三路90号"));
        assertEquals("实付款：￥244.0", text(order, R.id.text_total_price));

        // A freshly opened cart holds only the shirt, so placing the order removed the ordered
        // line from the cart.
        CartActivity cartAgain = open(CartActivity.class);
        RecyclerView lines = (RecyclerView) cartAgain.findViewById(R.id.recyclerview);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertFalse(visibleTexts(cartAgain).contains("珍珠耳饰"));
    }

    @Test
    public void buyNowNeedsAnAddressThenPlacesTheOrderAndWeChatLeavesItUnpaid() {
        homeAs("13900000000");
        final OrderConfirmActivity first = buyNow("p09");
        waitFor(() -> text(first, R.id.text_address_detail).equals("建国路88号"));
        // an ordinary member pays the list price; under 500 the freight is added
        assertEquals("￥260", text(first, R.id.text_order_goods_price));
        assertEquals("x 1", text(first, R.id.text_goods_number));
        assertEquals("￥10", text(first, R.id.extra_fee));
        // 260 + 10 = 270.0, since this member gets no VIP price.
        assertEquals("￥270.0", text(first, R.id.total_price));

        // without a default address the order is refused: the user unsets it and comes again
        press(first, "选择收货地址");
        AddressListActivity addresses = follow(first, AddressListActivity.class);
        RecyclerView rows = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        tap(rows, 0, R.id.layout_edit_address);
        AddressEditActivity edit = follow(addresses, AddressEditActivity.class);
        // The form is filled from the current default, so this press clears the default flag
        // before saving.
        press(edit, "设为默认地址");
        press(edit, "保存");
        waitFor(() -> edit.isFinishing());
        final OrderConfirmActivity confirm = buyNow("p09");
        waitFor(() -> text(confirm, R.id.text_no_address).equals("暂无设置默认地址"));
        press(confirm, "提交订单");
        // The refusal is read at once without waiting, since no request is needed to reach it.
        assertEquals("请选择收货地址", lastToast());

        // an address picked from the list stands in for the default
        press(confirm, "选择收货地址");
        AddressListActivity pick = follow(confirm, AddressListActivity.class);
        RecyclerView pickRows = (RecyclerView) pick.findViewById(R.id.recyclerview);
        waitFor(() -> pickRows.getAdapter().getItemCount() == 1);
        tap(pickRows, 0, R.id.rl_address_info);
        handBack(confirm, pick);
        assertEquals("建国路88号", text(confirm, R.id.text_address_detail));

        // the address is made the default again from the list
        press(confirm, "选择收货地址");
        AddressListActivity again = follow(confirm, AddressListActivity.class);
        RecyclerView rows2 = (RecyclerView) again.findViewById(R.id.recyclerview);
        // Making it default from the list reloads the list, so the wait needs 默认地址 on its one row.
        tap(rows2, 0, R.id.layout_default_address);
        waitFor(() -> rows2.getAdapter().getItemCount() == 1 && text(row(rows2, 0), R.id.text_default_address).equals("默认地址"));
        press(again, "返回");
        // Leaving with 返回 picks nothing, yet the confirmation reloads, finds the default again and
        // hides the no-address panel.
        handBack(confirm, again);
        waitFor(() -> text(confirm, R.id.text_address_detail).equals("建国路88号")
                && confirm.findViewById(R.id.rl_no_address).getVisibility() == View.GONE);

        press(confirm, "提交订单");
        waitFor(() -> confirm.isFinishing());
        final PayActivity pay = follow(confirm, PayActivity.class);
        assertEquals("需支付：￥270.0", text(pay, R.id.text_price));
        press(pay, "微信支付");
        press(pay, "确认支付");
        // no WeChat app here: the request isn't sent, the screen says so and still asks for the payment
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(pay.isFinishing());
        // with WeChat, an answer of "cancelled" reaches the screen through its broadcast
        weChatTakesOrders(pay);
        press(pay, "确认支付");
        // settle lets pending work run so the screen is waiting for an answer when the broadcast
        // arrives.
        settle();
        Intent answer = new Intent("WXPayCallBack");
        // Status -2 is WeChat's code for a payment cancelled by the user; the screen reports 支付取消
        // and stays open.
        answer.putExtra("status", -2);
        LocalBroadcastManager.getInstance(pay).sendBroadcast(answer);
        waitFor(() -> "支付取消".equals(lastToast()));
        assertFalse(pay.isFinishing());

        // The member's to-pay list holds just this order, so no attempt above paid it.
        OrderNoPayListActivity toPay = open(OrderNoPayListActivity.class);
        RecyclerView orders = (RecyclerView) toPay.findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(row(orders, 0)).contains("珍珠耳饰"));
    }

    /**
     * The PaidPayTask shadow is installed, and com.alipay.sdk is instrumented so shadows can apply
     * to its classes. With both in place the Alipay payment answers paid.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidAnswersOpenPaySuccessForAnExistingOrder() {
        homeAs("13800000000");
        CartActivity cart = open(CartActivity.class);
        press(cart, "待付款");
        OrderNoPayListActivity toPay = follow(cart, OrderNoPayListActivity.class);
        RecyclerView orders = (RecyclerView) toPay.findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        // rowWith gives the index of the row showing DD1001, so the test doesn't rely on the order
        // of the rows.
        final int seeded = rowWith(orders, "订单编号:DD1001");

        // Alipay (the order's own payment: ali/topay4ddfk.do) answers paid
        tap(orders, seeded, R.id.btn_pay);
        final PayActivity pay = follow(toPay, PayActivity.class);
        // The pay screen opens on the seeded order's amount, 590.0.
        assertEquals("需支付：￥590.0", text(pay, R.id.text_price));
        press(pay, "支付宝支付");
        press(pay, "确认支付");
        // A paid answer finishes the pay screen and starts PaySuccessActivity, which shows the
        // method and the amount.
        waitFor(() -> pay.isFinishing());
        assertEquals("支付成功", lastToast());
        PaySuccessActivity success = follow(pay, PaySuccessActivity.class);
        assertEquals("支付宝支付", text(success, R.id.text_pay_type));
        assertEquals("￥590.0", text(success, R.id.text_account));
        press(success, "查看订单");
        OrderListActivity all = follow(success, OrderListActivity.class);
        RecyclerView allOrders = (RecyclerView) all.findViewById(R.id.recyclerview);
        waitFor(() -> allOrders.getAdapter().getItemCount() > 0);
        // Only the lookup matters here: DD1001 must appear in the full order list, and the index
        // is not used.
        rowWith(allOrders, "订单编号:DD1001");

        // WeChat (weixin/topay4ddfk.do) answers paid through the broadcast
        tap(orders, seeded, R.id.btn_pay);
        final PayActivity pay2 = follow(toPay, PayActivity.class);
        weChatTakesOrders(pay2);
        press(pay2, "微信支付");
        press(pay2, "确认支付");
        settle();
        Intent answer = new Intent("WXPayCallBack");
        // Status 0 is WeChat's success code; the screen finishes and opens the success screen for
        // the same 590.0.
        answer.putExtra("status", 0);
        LocalBroadcastManager.getInstance(pay2).sendBroadcast(answer);
        waitFor(() -> pay2.isFinishing());
        PaySuccessActivity success2 = follow(pay2, PaySuccessActivity.class);
        assertEquals("微信支付", text(success2, R.id.text_pay_type));
        assertEquals("￥590.0", text(success2, R.id.text_account));
    }
}
