/*
 * Drives the order detail screen against the mall server. Each test logs in as the seeded buyer
 * through the home, opens the cart, follows one of its order lists and taps a row to reach
 * OrderDetailActivity. It then checks the fields the detail fills and runs the detail's actions.
 * Every check that depends on a server answer goes through waitFor, because those answers arrive
 * on the main looper. Both tests change the server's orders: DD1003 ends up received and the
 * unpaid order ends up cancelled.
 */
package com.galrizo.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order detail, opened from a list row: the order, its address (fetched by id), its lines and
 * totals, and the same actions as the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderDetailTest extends OrderFlowSupport {

    @Test
    public void shippedOrderShowsItsDetailAndIsReceivedFromIt() {
        homeAs("13800000000");
        CartActivity cart = open(CartActivity.class);
        press(cart, "全部订单");
        OrderListNewActivity all = follow(cart, OrderListNewActivity.class);
        final RecyclerView orders = (RecyclerView) all.findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        // The list label uses a half-width colon, while the detail's order_id uses a full-width
        // one, so the two strings are matched separately.
        int shipped = rowWith(orders, "订单编号:DD1003");
        // Each order row holds its own nested RecyclerView of goods lines, and tapping the first
        // line's goods area is what opens the detail.
        RecyclerView lines = (RecyclerView) row(orders, shipped).findViewById(R.id.recyclerview);
        tap(lines, 0, R.id.rl_goods_info);

        final OrderDetailActivity detail = follow(all, OrderDetailActivity.class);
        // The address text is the value waited on, so every assertion below runs on a detail that
        // has finished loading.
        waitFor(() -> text(detail, R.id.text_address_detail).equals("文三路90号"));
        assertEquals("林晓", text(detail, R.id.text_receiver));
        assertEquals("已发货", text(detail, R.id.text_status));
        assertEquals("订单编号：DD1003", text(detail, R.id.order_id));
        assertEquals("支付方式: 微信支付", text(detail, R.id.text_payment));
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.contains("双面羊绒大衣"));
        assertTrue(texts.contains("x 1"));
        // The goods total 3680.0 and the extra fee shows ￥0, so the paid amount equals the goods
        // price.
        assertEquals("￥3680.0", text(detail, R.id.order_price));
        assertEquals("￥0", text(detail, R.id.extra_fee));
        assertEquals("实付款：￥3680.0", text(detail, R.id.text_total_price));

        press(detail, "查看物流");
        // The logistics dialog's text is read from the platform's message view, and the dialog is
        // then closed with its positive button.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("物流单号：SF1234567890\n物流公司：顺丰速运", message.getText().toString());
        confirmDialog();

        press(detail, "确认收货");
        confirmDialog();
        waitFor(() -> "确认收货成功".equals(lastToast()));
        // Receipt updates the open screen in place: the status changes and the action button is
        // hidden without rebuilding the activity.
        assertEquals("已签收", text(detail, R.id.text_status));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_opt).getVisibility());

        comeBackTo(all);
        // The row is looked up again by its number after the list comes back, since its position
        // is not assumed to stay the same.
        waitFor(() -> text(row(orders, rowWith(orders, "订单编号:DD1003")), R.id.order_status).equals("已签收"));
    }

    @Test
    public void unpaidOrderIsPaidOrCancelledFromItsDetail() {
        homeAs("13800000000");
        CartActivity cart = open(CartActivity.class);
        press(cart, "待付款");
        OrderNoPayListActivity toPay = follow(cart, OrderNoPayListActivity.class);
        final RecyclerView orders = (RecyclerView) toPay.findViewById(R.id.recyclerview);
        // At this point the seeded buyer has exactly one unpaid order.
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        // In this list the row's order-info area opens the detail, not a goods line as in the
        // all-orders list.
        tap(orders, 0, R.id.rl_order_info);

        final OrderDetailActivity detail = follow(toPay, OrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_address_detail).equals("南京西路1266号"));
        assertEquals("待付款", text(detail, R.id.text_status));
        // An unpaid order has no payment method yet, so the label ends at the separator and its
        // trailing space.
        assertEquals("支付方式: ", text(detail, R.id.text_payment));
        assertEquals("实付款：￥590.0", text(detail, R.id.text_total_price));

        press(detail, "去付款");
        // The pay screen is only built and checked; the test keeps working on the detail, which
        // stays alive.
        PayActivity pay = follow(detail, PayActivity.class);
        assertEquals("需支付：￥590.0", text(pay, R.id.text_price));

        press(detail, "取消订单");
        confirmDialog();
        waitFor(() -> "订单已取消".equals(lastToast()));
        assertEquals("已取消", text(detail, R.id.text_status));

        // After the cancel, the to-pay list comes back with nothing in it and shows its no-order
        // layout.
        comeBackTo(toPay);
        waitFor(() -> toPay.findViewById(R.id.layout_no_order).getVisibility() == View.VISIBLE);
    }
}
