/*
 * Drives a logged-in seller through the order-meeting screens: the selected orders, editing one
 * selected single or two-item pair, the confirmed orders, and the reserve-order cart through to
 * placed orders and their per-style sums. Navigation, row and dialog helpers come from
 * OrderMeetingTest. Each screen is built from the Intent its opener recorded, and edit results go
 * back with receiveResult. Totals, row texts and toasts are asserted, with waitFor around anything
 * that depends on a server answer.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.galrizo.mall.OrderMeetingTest.click;
import static com.galrizo.mall.OrderMeetingTest.confirmDialog;
import static com.galrizo.mall.OrderMeetingTest.landing;
import static com.galrizo.mall.OrderMeetingTest.row;
import static com.galrizo.mall.OrderMeetingTest.start;
import static com.galrizo.mall.OrderMeetingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a seller's picks become: the selected orders of a meeting (ticked, totalled, committed,
 * cancelled, edited), the confirmed orders, and the reserve-order cart with its reserve orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReserveOrderTest extends MallTestSupport {

    /**
     * Every test starts with the same seller logged in, because each screen asks the server for
     * that user's orders.
     */
    @Before
    public void seller() {
        logIn("13800000000", "123456");
    }

    /**
     * Each screen here uses the same recyclerview id, so one lookup serves all of them.
     */
    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    /**
     * Clicks the landing's selected-goods entry and builds the screen it started. Returns only
     * once at least one row has loaded.
     */
    static OrderFormSelectedActivity selected(Activity landing) {
        click(landing, "已选商品");
        final OrderFormSelectedActivity selected = start(landing, OrderFormSelectedActivity.class);
        waitFor(() -> list(selected).getAdapter().getItemCount() > 0);
        return selected;
    }

    /**
     * Returns without waiting. Each caller waits for the row count it expects.
     */
    static OrderFormDetailListActivity confirmed(Activity landing) {
        click(landing, "订货明细");
        return start(landing, OrderFormDetailListActivity.class);
    }

    @Test
    public void selectedOrdersTickTotalCommitAndCancel() {
        Activity landing = landing(R.id.image_order_form);
        final OrderFormSelectedActivity selected = selected(landing);
        final RecyclerView list = list(selected);
        // two singles (3 and 1 pieces), then the pair (1 + 2 pieces), all ticked
        assertEquals(3, list.getAdapter().getItemCount());
        // The total counts pieces in ticked rows: 3 + 1 + (1 + 2) = 7.
        assertEquals("合计: 7件", selected.text_total_price.getText().toString());
        assertTrue(selected.cb_all.isChecked());

        // Unticking row 1, the one-piece single, gives 7 - 1 = 6 and clears the select-all box.
        row(list, 1).findViewById(R.id.rl_cb_cart).performClick();
        assertEquals("合计: 6件", selected.text_total_price.getText().toString());
        assertFalse(selected.cb_all.isChecked());
        // The first select-all press ticks every row again (7), the second unticks all of them
        // (0), and ordering with nothing ticked gives the failure toast.
        click(selected, "全选");
        assertEquals("合计: 7件", selected.text_total_price.getText().toString());
        click(selected, "全选");
        assertEquals("合计: 0件", selected.text_total_price.getText().toString());
        click(selected, "下单");
        waitFor(() -> "下单失败".equals(lastToast()));

        // Ticking rows 0 and 2 gives 3 + 3 = 6. Ordering commits them, so only the unticked single
        // stays in the list.
        row(list, 0).findViewById(R.id.rl_cb_cart).performClick();
        row(list, 2).findViewById(R.id.rl_cb_cart).performClick();
        assertEquals("合计: 6件", selected.text_total_price.getText().toString());
        click(selected, "下单");
        waitFor(() -> "下单成功".equals(lastToast()) && list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("短款夹克"));

        // A long press on the remaining row, once confirmed, deletes it.
        row(list, 0).findViewById(R.id.layout_item).performLongClick();
        confirmDialog();
        waitFor(() -> "删除成功".equals(lastToast()) && list.getAdapter().getItemCount() == 0);

        // the committed single and pair are now the meeting's confirmed orders
        final OrderFormDetailListActivity confirmed = confirmed(landing);
        waitFor(() -> list(confirmed).getAdapter().getItemCount() == 2);
        // The committed pair shows as one confirmed row with two names, so two rows hold three
        // names, and the deleted item is absent.
        assertTrue(visibleTexts(confirmed).containsAll(Arrays.asList("名称:羊毛针织衫", "名称:印花罩衫", "名称:缎面半裙")));
        assertFalse(visibleTexts(confirmed).contains("名称:短款夹克"));
    }

    /** Types a count into the number dialog shown last and confirms it. */
    static void typeCount(String count) {
        // Takes whichever dialog was shown most recently, so call it right after the click that
        // opens the number dialog.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText(count);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Taps a row of the selected orders and builds the edit screen it opens. */
    static OrderFormSelectItemActivity edit(OrderFormSelectedActivity selected, int position) {
        row(list(selected), position).findViewById(R.id.layout_item).performClick();
        // Read straight after the tap so that no older Intent is mistaken for it. The class check
        // makes sure the row opened the editor.
        Intent asked = shadowOf(selected).getNextStartedActivity();
        assertEquals(OrderFormSelectItemActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(OrderFormSelectItemActivity.class, asked).setup().get();
    }

    /** Confirms the edit and hands its answer back to the selected orders. */
    static void modify(OrderFormSelectedActivity selected, final OrderFormSelectItemActivity edit) {
        click(edit, "确认修改");
        waitFor(() -> edit.isFinishing());
        assertEquals("已修改成功", lastToast());
        // The editor's own Intent stands in as the request, together with its result code and
        // data.
        shadowOf(selected).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void editingASelectedOrderOrPairChangesItsCounts() {
        final OrderFormSelectedActivity selected = selected(landing(R.id.image_order_form2));
        final RecyclerView list = list(selected);

        OrderFormSelectItemActivity single = edit(selected, 0);
        RecyclerView rows = list(single);
        TextView total = (TextView) single.findViewById(R.id.text_total_price);
        // The single starts at 3 pieces for 780, which is 260 each. Adding one to row 1 and
        // deleting row 0 (S×2) leaves M×2: 2 x 260 = 520.
        assertEquals("合计: 3件  ￥780", total.getText().toString());
        row(rows, 1).findViewById(R.id.rl_add).performClick();
        row(rows, 0).findViewById(R.id.rl_cart_info).performLongClick();
        confirmDialog();
        assertEquals("合计: 2件  ￥520", total.getText().toString());
        modify(selected, single);
        // The row now reads M×2, and the earlier S×2  M×1 line is gone.
        waitFor(() -> texts(row(list, 0)).contains("M×2"));
        assertFalse(texts(row(list, 0)).contains("S×2  M×1"));

        OrderFormSelectItemActivity pair = edit(selected, 1);
        rows = list(pair);
        // The top item of a pair comes first, and row 1 is the bottom half.
        assertEquals(Arrays.asList("条纹衬衫", "直筒牛仔裤"), Arrays.asList(
                texts(row(rows, 0)).get(0), texts(row(rows, 1)).get(0)));
        row(rows, 1).findViewById(R.id.text_number).performClick();
        // Setting the bottom row to 4 gives 1 + 4 = 5 pieces, and 1 x 380 + 4 x 420 = 2060.
        typeCount("4");
        assertEquals("合计: 5件  ￥2060", ((TextView) pair.findViewById(R.id.text_total_price)).getText().toString());
        modify(selected, pair);
        waitFor(() -> texts(row(list, 1)).contains("26×4"));
        // The list total is the edited single's 2 plus the pair's 5, which is 7.
        assertEquals("合计: 7件", selected.text_total_price.getText().toString());

        // emptying the bottom half leaves the top as a single order, here and on the next opening
        pair = edit(selected, 1);
        row(list(pair), 1).findViewById(R.id.rl_cart_info).performLongClick();
        confirmDialog();
        modify(selected, pair);
        waitFor(() -> !texts(list).contains("直筒牛仔裤"));
        assertTrue(texts(row(list, 1)).contains("条纹衬衫"));
        // A fresh selected screen still shows the top item, so the split was saved on the server
        // and not only in this list.
        assertTrue(texts(selected(landing(R.id.image_order_form2)).findViewById(R.id.recyclerview)).contains("条纹衬衫"));
    }

    @Test
    public void confirmedOrdersListSinglesThenPairsWithTheirTotals() {
        final OrderFormDetailListActivity confirmed = confirmed(landing(R.id.image_order_form2));
        final RecyclerView list = list(confirmed);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Singles come before pairs. A pair row holds both items' fields one after the other, each
        // with its own count and subtotal (1 x 380 and 2 x 420).
        assertEquals(Arrays.asList("单号:DH104", "2024-11-02 10:00:00", "名称:针织背心", "品类:上装", "货号:YS25A02",
                "￥260", "颜色: 米白", "S×3", "总数:  3件", "￥780.0"), texts(row(list, 0)));
        assertEquals(Arrays.asList("单号:DH105", "2024-11-02 10:30:00", "名称:条纹衬衫", "品类:上装", "货号:YS25A01",
                "￥380", "颜色: 蓝白", "M×1", "总数:  1件", "￥380.0", "名称:直筒牛仔裤", "品类:下装", "货号:YS25B01",
                "￥420", "颜色: 浅蓝", "27×2", "总数:  2件", "￥840.0"), texts(row(list, 1)));
    }

    /** The reserve-order cart, opened from the Mine tab's row as a user does. */
    static CartFormActivity openCart() {
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ((android.support.v4.app.FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Idling the main looper lets the tab switch happen before the row is clicked by its
        // label.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, "订货单");
        return start(home, CartFormActivity.class);
    }

    /** The reserve-order cart, once it shows the given number of rows. */
    static CartFormActivity cart(int rows) {
        final CartFormActivity cart = openCart();
        final View empty = cart.findViewById(R.id.layout_no_order);
        // Waits until the row count and the empty-state view agree: the view is hidden when rows
        // is above 0 and visible when rows is 0.
        waitFor(() -> list(cart).getAdapter().getItemCount() == rows && (rows > 0) == (empty.getVisibility() != View.VISIBLE));
        return cart;
    }

    static String total(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_total_price)).getText().toString();
    }

    @Test
    public void reserveOrderCartEditsDeletesAndConfirmsIntoReserveOrders() {
        // a row the seller puts in the backup list from the meeting shows in the cart
        OrderFormDetailActivity detail = OrderMeetingTest.detail(OrderMeetingTest.search(landing(R.id.image_order_form)), "SJ24B03");
        detail.findViewById(R.id.text_put).performClick();
        waitFor(() -> "已放入备选订单".equals(lastToast()));

        final CartFormActivity cart = cart(3);
        final RecyclerView rows = list(cart);
        assertEquals(Arrays.asList("阔腿裤", "真丝衬衫", "高腰西裤"), Arrays.asList(texts(row(rows, 0)).get(0),
                texts(row(rows, 1)).get(0), texts(row(rows, 2)).get(0)));
        // Three rows together make 5 pieces and 2740.
        assertEquals("合计: 5件  ￥2740", total(cart));

        row(rows, 0).findViewById(R.id.rl_add).performClick();
        // One more piece on row 0 adds its 420: 2740 + 420 = 3160.
        waitFor(() -> "合计: 6件  ￥3160".equals(total(cart)));
        row(rows, 2).findViewById(R.id.text_number).performClick();
        typeCount("3");
        // Row 2 goes from 2 to 3 pieces, adding its 480: 3160 + 480 = 3640.
        waitFor(() -> "合计: 7件  ￥3640".equals(total(cart)));
        // the server refuses a count below one, and the cart keeps the count it had
        row(rows, 2).findViewById(R.id.text_number).performClick();
        typeCount("0");
        settle();
        // After the refused update the label still shows 3.
        assertEquals("3", ((TextView) row(rows, 2).findViewById(R.id.text_number)).getText().toString());

        EditText search = (EditText) cart.findViewById(R.id.edit_search);
        // The lowercase b03 matches the row with SJ24B03, so the search ignores case.
        search.setText("b03");
        click(cart, "搜索");
        assertEquals(Arrays.asList("阔腿裤"), Arrays.asList(texts(row(rows, 0)).get(0)));
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setText("C0");
        click(cart, "搜索");
        assertEquals("没有查询到相关订货单", lastToast());
        // Clearing the field alone brings all three rows back, without pressing search.
        search.setText("");
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        row(rows, 1).findViewById(R.id.rl_cart_info).performLongClick();
        confirmDialog();
        // The deleted row held 2 pieces worth 1360. What remains is 2 x 420 + 3 x 480 = 840 + 1440
        // = 2280.
        waitFor(() -> "该商品已删除".equals(lastToast()) && rows.getAdapter().getItemCount() == 2);
        assertEquals("合计: 5件  ￥2280", total(cart));

        // All rows were already ticked, so the first select-all press leaves the total as it was
        // and the second unticks everything.
        click(cart, "全选");
        assertEquals("合计: 5件  ￥2280", total(cart));
        click(cart, "全选");
        assertEquals("合计: 0件  ￥0", total(cart));
        click(cart, "去结算");
        final OrderFormConfirmActivity none = start(cart, OrderFormConfirmActivity.class);
        // The button label carries the count and amount. Submitting with nothing selected gives
        // the failure toast.
        click(none, "提交订单(0件 ￥0)");
        waitFor(() -> "提交订单失败".equals(lastToast()));

        // Ticking everything again and checking out again gives a confirmation with both rows.
        click(cart, "全选");
        click(cart, "去结算");
        final OrderFormConfirmActivity confirm = start(cart, OrderFormConfirmActivity.class);
        assertEquals(2, list(confirm).getAdapter().getItemCount());
        click(confirm, "提交订单(5件 ￥2280)");
        waitFor(() -> confirm.isFinishing());
        assertEquals("订单已提交", lastToast());
        // Finishing the confirmation starts the placed-orders list, which is built from that
        // Intent.
        final OrderListFormNewActivity orders = start(confirm, OrderListFormNewActivity.class);
        final RecyclerView placed = list(orders);
        waitFor(() -> placed.getAdapter().getItemCount() == 2);
        // The new order's number is generated, so only its prefix is checked. The earlier order
        // RO101 holds 2 pieces for 900.
        assertTrue(texts(row(placed, 0)).get(0).startsWith("订单编号:RO"));
        assertEquals(Arrays.asList("备注:共5件", "共5件", "合计: ￥2280.0", "取消订单"), texts(row(placed, 0)).subList(1, 5));
        assertEquals(Arrays.asList("订单编号:RO101", "备注:共2件", "共2件", "合计: ￥900.0", "取消订单"), texts(row(placed, 1)));

        // the new order and the earlier one summed by style, colour and size
        click(orders, "汇总");
        OrderListFormCalculateActivity sums = start(orders, OrderListFormCalculateActivity.class);
        // The sums merge both orders by style, colour and size: 2 + 1 = 3 pieces at 420 is 1260,
        // and 3 + 1 = 4 pieces at 480 is 1920.
        assertEquals(Arrays.asList("阔腿裤", "货号: SJ24B03", "总数: 3", "总价: 1260", "颜色", "尺寸", "数量", "单价",
                "卡其", "M", "3", "420"), texts(row(list(sums), 0)));
        assertEquals(Arrays.asList("高腰西裤", "货号: SJ24B01", "总数: 4", "总价: 1920", "颜色", "尺寸", "数量", "单价",
                "黑色", "M", "3", "480", "灰色", "L", "1", "480"), texts(row(list(sums), 1)));

        // Cancelling the earlier order leaves only the new one in the list.
        click(row(placed, 1), "取消订单");
        confirmDialog();
        waitFor(() -> "订单已取消".equals(lastToast()) && placed.getAdapter().getItemCount() == 1);

        // the confirmed rows have left the cart; its button lists the reserve orders
        CartFormActivity after = cart(0);
        // The submitted-orders button only has to start the placed-orders list.
        click(after, "已提交订单");
        start(after, OrderListFormNewActivity.class);
    }
}
