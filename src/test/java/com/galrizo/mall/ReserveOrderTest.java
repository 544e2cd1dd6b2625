package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

    @Before
    public void seller() {
        logIn("13800000000", "123456");
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    static OrderFormSelectedActivity selected(Activity landing) {
        click(landing, "已选商品");
        final OrderFormSelectedActivity selected = start(landing, OrderFormSelectedActivity.class);
        waitFor(() -> list(selected).getAdapter().getItemCount() > 0);
        return selected;
    }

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
        assertEquals("合计: 7件", selected.text_total_price.getText().toString());
        assertTrue(selected.cb_all.isChecked());

        row(list, 1).findViewById(R.id.rl_cb_cart).performClick();
        assertEquals("合计: 6件", selected.text_total_price.getText().toString());
        assertFalse(selected.cb_all.isChecked());
        click(selected, "全选");
        assertEquals("合计: 7件", selected.text_total_price.getText().toString());
        click(selected, "全选");
        assertEquals("合计: 0件", selected.text_total_price.getText().toString());
        click(selected, "下单");
        waitFor(() -> "下单失败".equals(lastToast()));

        row(list, 0).findViewById(R.id.rl_cb_cart).performClick();
        row(list, 2).findViewById(R.id.rl_cb_cart).performClick();
        assertEquals("合计: 6件", selected.text_total_price.getText().toString());
        click(selected, "下单");
        waitFor(() -> "下单成功".equals(lastToast()) && list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("短款夹克"));

        row(list, 0).findViewById(R.id.layout_item).performLongClick();
        confirmDialog();
        waitFor(() -> "删除成功".equals(lastToast()) && list.getAdapter().getItemCount() == 0);

        // the committed single and pair are now the meeting's confirmed orders
        final OrderFormDetailListActivity confirmed = confirmed(landing);
        waitFor(() -> list(confirmed).getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(confirmed).containsAll(Arrays.asList("名称:羊毛针织衫", "名称:印花罩衫", "名称:缎面半裙")));
        assertFalse(visibleTexts(confirmed).contains("名称:短款夹克"));
    }

    /** Types a count into the number dialog shown last and confirms it. */
    static void typeCount(String count) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText(count);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Taps a row of the selected orders and builds the edit screen it opens. */
    static OrderFormSelectItemActivity edit(OrderFormSelectedActivity selected, int position) {
        row(list(selected), position).findViewById(R.id.layout_item).performClick();
        Intent asked = shadowOf(selected).getNextStartedActivity();
        assertEquals(OrderFormSelectItemActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(OrderFormSelectItemActivity.class, asked).setup().get();
    }

    /** Confirms the edit and hands its answer back to the selected orders. */
    static void modify(OrderFormSelectedActivity selected, final OrderFormSelectItemActivity edit) {
        click(edit, "确认修改");
        waitFor(() -> edit.isFinishing());
        assertEquals("已修改成功", lastToast());
        shadowOf(selected).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void editingASelectedOrderOrPairChangesItsCounts() {
        final OrderFormSelectedActivity selected = selected(landing(R.id.image_order_form2));
        final RecyclerView list = list(selected);

        OrderFormSelectItemActivity single = edit(selected, 0);
        RecyclerView rows = list(single);
        TextView total = (TextView) single.findViewById(R.id.text_total_price);
        assertEquals("合计: 3件  ￥780", total.getText().toString());
        row(rows, 1).findViewById(R.id.rl_add).performClick();
        row(rows, 0).findViewById(R.id.rl_cart_info).performLongClick();
        confirmDialog();
        assertEquals("合计: 2件  ￥520", total.getText().toString());
        modify(selected, single);
        waitFor(() -> texts(row(list, 0)).contains("M×2"));
        assertFalse(texts(row(list, 0)).contains("S×2  M×1"));

        OrderFormSelectItemActivity pair = edit(selected, 1);
        rows = list(pair);
        assertEquals(Arrays.asList("条纹衬衫", "直筒牛仔裤"), Arrays.asList(
                texts(row(rows, 0)).get(0), texts(row(rows, 1)).get(0)));
        row(rows, 1).findViewById(R.id.text_number).performClick();
        typeCount("4");
        assertEquals("合计: 5件  ￥2060", ((TextView) pair.findViewById(R.id.text_total_price)).getText().toString());
        modify(selected, pair);
        waitFor(() -> texts(row(list, 1)).contains("26×4"));
        assertEquals("合计: 7件", selected.text_total_price.getText().toString());
    }

    @Test
    public void confirmedOrdersListSinglesThenPairsWithTheirTotals() {
        final OrderFormDetailListActivity confirmed = confirmed(landing(R.id.image_order_form2));
        final RecyclerView list = list(confirmed);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("单号:DH104", "2024-11-02 10:00:00", "名称:针织背心", "品类:上装", "货号:YS25A02",
                "￥260", "颜色: 米白", "S×3", "总数:  3件", "￥780.0"), texts(row(list, 0)));
        assertEquals(Arrays.asList("单号:DH105", "2024-11-02 10:30:00", "名称:条纹衬衫", "品类:上装", "货号:YS25A01",
                "￥380", "颜色: 蓝白", "M×1", "总数:  1件", "￥380.0", "名称:直筒牛仔裤", "品类:下装", "货号:YS25B01",
                "￥420", "颜色: 浅蓝", "27×2", "总数:  2件", "￥840.0"), texts(row(list, 1)));
    }
}
