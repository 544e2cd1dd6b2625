/*
 * Exercises the order lists that the cart's header opens, checking row states and each row action
 * against the mall server. Rows are located by order number through rowWith, because actions
 * remove rows and move the others. Actions that ask first are confirmed with confirmDialog. Each
 * outcome is awaited through its toast together with the list's new content, since the answer
 * arrives asynchronously. The tests change the shared server orders as they go: for example,
 * DD1001 is cancelled and then deleted.
 */
package com.galrizo.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order lists of the seeded buyer (orders in every state), opened from the cart's header,
 * and their actions: pay, cancel, delete, confirm receipt, buy again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderListTest extends OrderFlowSupport {

    @Test
    public void allOrdersListPaysCancelsDeletesAndBuysAgain() {
        homeAs("13800000000");
        CartActivity cart = open(CartActivity.class);
        final RecyclerView cartLines = (RecyclerView) cart.findViewById(R.id.recyclerview);
        // The single cart line is a baseline, so the buy-again step later proves itself by the
        // count rising from 1 to 2.
        waitFor(() -> cartLines.getAdapter().getItemCount() == 1);
        press(cart, "全部订单");
        OrderListNewActivity all = follow(cart, OrderListNewActivity.class);
        final RecyclerView orders = (RecyclerView) all.findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        assertEquals("待付款", text(row(orders, rowWith(orders, "订单编号:DD1001")), R.id.order_status));
        assertEquals("已签收", text(row(orders, rowWith(orders, "订单编号:DD1004")), R.id.order_status));
        assertEquals("完成", text(row(orders, rowWith(orders, "订单编号:DD1005")), R.id.order_status));

        // pay: the order's goods (590, over the free-freight line)
        tap(orders, rowWith(orders, "订单编号:DD1001"), R.id.btn_opt);
        PayActivity pay = follow(all, PayActivity.class);
        assertEquals("需支付：￥590.0", text(pay, R.id.text_price));

        // cancel, then delete it
        tap(orders, rowWith(orders, "订单编号:DD1001"), R.id.btn_opt2);
        confirmDialog();
        // Waiting on both the toast and the row's status makes the check independent of which of
        // the two shows first.
        waitFor(() -> "订单已取消".equals(lastToast())
                && text(row(orders, rowWith(orders, "订单编号:DD1001")), R.id.order_status).equals("已取消"));
        tap(orders, rowWith(orders, "订单编号:DD1001"), R.id.ibtn_delete);
        confirmDialog();
        // The shows call scans every row, so its negation proves DD1001 is gone from the whole
        // list, not just from view.
        waitFor(() -> "订单已删除".equals(lastToast()) && !shows(orders, "订单编号:DD1001"));

        // buy again: the done order's skirt goes back in the cart
        tap(orders, rowWith(orders, "订单编号:DD1005"), R.id.btn_opt);
        // Buying again finishes the list screen with a result, and handBack delivers that result
        // to the cart that opened it.
        waitFor(() -> all.isFinishing());
        handBack(cart, all);
        waitFor(() -> cartLines.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(cart).contains("醋酸缎面半裙"));

        // nothing is left to pay
        press(cart, "待付款");
        OrderNoPayListActivity toPay = follow(cart, OrderNoPayListActivity.class);
        // The only unpaid order has been cancelled and deleted, so the to-pay list opens empty.
        waitFor(() -> toPay.findViewById(R.id.layout_no_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void toReceiveListConfirmsAndCancelsAndReceivedOrdersWaitForReview() {
        homeAs("13800000000");
        CartActivity cart = open(CartActivity.class);
        press(cart, "待收货");
        OrderNoReceiveListActivity toReceive = follow(cart, OrderNoReceiveListActivity.class);
        final RecyclerView orders = (RecyclerView) toReceive.findViewById(R.id.recyclerview);
        // Two orders await receipt: DD1002, which is still leaving the warehouse, and DD1003.
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        assertEquals("正在出库", text(row(orders, rowWith(orders, "订单编号:DD1002")), R.id.order_status));

        tap(orders, rowWith(orders, "订单编号:DD1003"), R.id.btn_confirm_receive);
        confirmDialog();
        // Confirming receipt of DD1003 takes it off this list, so the count falls from 2 to 1.
        waitFor(() -> "已确认收货".equals(lastToast()) && orders.getAdapter().getItemCount() == 1);
        tap(orders, rowWith(orders, "订单编号:DD1002"), R.id.btn_confirm_receive);
        confirmDialog();
        // The same button on DD1002, whose status is still 正在出库, cancels the order instead, as its
        // toast shows, and the list is left empty.
        waitFor(() -> "订单已取消".equals(lastToast())
                && toReceive.findViewById(R.id.layout_no_order).getVisibility() == View.VISIBLE);

        // The cart activity is still alive, so its header opens the next list directly.
        press(cart, "待评价");
        OrderNoCommentListActivity toReview = follow(cart, OrderNoCommentListActivity.class);
        final RecyclerView reviews = (RecyclerView) toReview.findViewById(R.id.recyclerview);
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        // The coat of the order just received now waits for a review.
        assertTrue(shows(reviews, "双面羊绒大衣"));
    }

    @Test
    public void olderOrderListDeletesAnOrder() {
        homeAs("13800000000");
        // PaySuccessActivity's 查看订单 opens it without extras
        OrderListActivity list = open(OrderListActivity.class);
        final RecyclerView orders = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        tap(orders, rowWith(orders, "订单编号:DD1006"), R.id.ibtn_delete);
        confirmDialog();
        // Deleting DD1006 removes only that row; DD1005 is still listed.
        waitFor(() -> "订单已删除".equals(lastToast()) && !shows(orders, "订单编号:DD1006"));
        assertTrue(shows(orders, "订单编号:DD1005"));
    }
}
