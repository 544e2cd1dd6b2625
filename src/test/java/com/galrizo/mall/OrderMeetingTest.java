/*
 * Drives the order meeting screens as a logged-in seller against the mall server, building each
 * next screen from the intent the previous one started. The tests reach into public fields of the
 * activities (vp_content, indicator, readyList, baseBean) where a view lookup alone would not do.
 * The helpers mirror those of OrderFlowSupport, but no controller is kept and the climb to a
 * clickable parent stops at the given root. Server state carries over between tests: with name
 * order, the backup list holds 2 rows when the older pairing test runs, and 3 once the pairing
 * test adds the knit. The selected orders also build up, so rows are found by a text unique to
 * each test.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrizo.mall.bean.HomeFomOrderListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order meeting as a seller runs it: the home's meeting entry, the meeting's landing screen,
 * the search of its reserve products, a product's detail with colour-by-size quantities, the
 * backup list and the pairing of a top with a bottom. The tests share the server's state: they run
 * by name, so the older pairing screen sees the backup list before the pairing test adds to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderMeetingTest extends MallTestSupport {

    @Before
    public void seller() {
        // Runs before each test, so each test begins with the seller logged in through
        // LoginActivity.
        logIn("13800000000", "123456");
    }

    /** Taps a meeting entry of the home and builds the meeting's landing screen it opens. */
    static Activity landing(int entry) {
        // The home is built directly here, without the LoadingActivity step that
        // OrderFlowSupport.home goes through.
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        final View image = home.findViewById(entry);
        // Waiting for visibility and a click listener together means the entry is both shown and
        // wired before it is tapped.
        waitFor(() -> image.getVisibility() == View.VISIBLE && image.hasOnClickListeners());
        image.performClick();
        return start(home, OrderFormLoadingActivity.class);
    }

    /** Builds the activity that the given one started last, checking its class. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The built activity is not kept in a controller, so it cannot later be paused and
        // resumed.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view under root whose text is the given one (or its clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // The failure message lists every shown text under root, so a wrong label is easy to
            // spot.
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // The climb goes to the nearest ancestor with a click listener but stops at root, so a
        // click aimed inside a list or row stays inside it; if nothing up to root has a listener,
        // root itself is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && v != root) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact and untrimmed, unlike the texts collected by texts(), and the search
        // is depth-first, so the first match in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The shown texts under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Texts are trimmed and blank ones skipped, which is why lists compared with texts()
        // contain no padding or empty entries.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().length() > 0) {
            out.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lets a list lay out (scrolling to the row if need be) and gives the view of its row. */
    static View row(RecyclerView list, int position) {
        // There are two tries: idle the looper so pending layout runs and check, otherwise scroll
        // to the position and check once more.
        for (int i = 0; i < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                return holder.itemView;
            }
            list.scrollToPosition(position);
        }
        // A row that is still unbound after one scroll fails, and the message gives the list's
        // item count.
        throw new AssertionError("row " + position + " of " + list.getAdapter().getItemCount() + " not shown");
    }

    @Test
    public void meetingEntryOpensTheLandingAndItsFourEntries() {
        // This second meeting entry leads to meeting m2, as the bean checked below shows.
        Activity landing = landing(R.id.image_order_form2);
        assertTrue(visibleTexts(landing).contains("早春新品订货会"));
        String[] entries = {"进入订货", "我的备选", "已选商品", "订货明细"};
        Class<?>[] screens = {OrderFormSearchNewActivity.class, OrderFormReadyActivity.class,
                OrderFormSelectedActivity.class, OrderFormDetailListActivity.class};
        // Nothing is built here, so the landing stays the current screen, and each
        // getNextStartedActivity call takes the intent of that click only.
        for (int i = 0; i < entries.length; i++) {
            click(landing, entries[i]);
            Intent next = shadowOf(landing).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // All four entries pass the same meeting bean in the bean extra.
            assertEquals("m2", ((HomeFomOrderListBean.HomeFomOrderBaseBean) next.getSerializableExtra("bean")).getORDERMEETING_ID());
        }
    }

    /** The view of the page at position of a pager of fragments. */
    static View page(ViewPager pager, int position) {
        // This reads the page through the adapter's getItem and takes that fragment's root view,
        // so the page must already have been created.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The meeting's search screen, its tabs loaded. */
    static OrderFormSearchNewActivity search(Activity landing) {
        click(landing, "进入订货");
        final OrderFormSearchNewActivity search = start(landing, OrderFormSearchNewActivity.class);
        // The pager's adapter is the value waited on, so the tabs are set up before any page is
        // read.
        waitFor(() -> search.vp_content.getAdapter() != null);
        return search;
    }

    @Test
    public void reserveCartProductPageAddsToTheRowsMeeting() {
        final CartFormActivity cart = ReserveOrderTest.openCart();
        final RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        int silk = 0;
        // Walks the rows from the top until one shows the silk shirt, with row() scrolling each
        // one into view.
        while (!texts(row(rows, silk)).contains("真丝衬衫")) {
            silk++;
        }
        row(rows, silk).findViewById(R.id.goods_icon).performClick();
        final OrderFormDetailActivity detail = start(cart, OrderFormDetailActivity.class);
        // The product code is what marks the detail as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_code)).getText().toString().equals("SJ24A01"));
        // Selects black in size L and adds it as one row of one piece.
        pick(detail, new String[]{"黑色"}, "L");
        click(detail, "加入订货单");
        waitFor(() -> detail.isFinishing());
        assertEquals("已放入已选订单", lastToast());
        OrderFormSelectedActivity selected = start(detail, OrderFormSelectedActivity.class);
        // The selected list opens for the meeting of the cart row, m1, which is not taken from the
        // landing screen.
        assertEquals("m1", selected.baseBean.getORDERMEETING_ID());
        assertTrue(selectedRow(selected, "真丝衬衫").containsAll(Arrays.asList("颜色: 黑色", "L×1")));
    }

    @Test
    public void searchListsTheMeetingsProductsByCategoryAndKeyword() {
        final OrderFormSearchNewActivity search = search(landing(R.id.image_order_form));
        assertEquals(Arrays.asList("全部", "上装", "下装", "外套"), texts(search.indicator));
        final RecyclerView all = (RecyclerView) page(search.vp_content, 0).findViewById(R.id.recyclerview);
        // The 全部 tab of meeting m1 lists all eight of its products.
        waitFor(() -> all.getAdapter().getItemCount() == 8);

        click(search.indicator, "下装");
        // The tabs run 全部, 上装, 下装, 外套, so 下装 is page 2, and its cells show only product codes as
        // text.
        final RecyclerView bottoms = (RecyclerView) page(search.vp_content, 2).findViewById(R.id.recyclerview);
        waitFor(() -> texts(bottoms).equals(Arrays.asList("SJ24B01", "SJ24B02", "SJ24B03")));

        ((EditText) search.findViewById(R.id.edit_search)).setText("阔腿");
        click(search, "搜索");
        // The keyword filters the current tab: of the three bottoms, only SJ24B03 matches 阔腿.
        waitFor(() -> texts(bottoms).equals(Arrays.asList("SJ24B03")));
        ((EditText) search.findViewById(R.id.edit_search)).setText("衬衫");
        click(search, "搜索");
        final View none = page(search.vp_content, 2).findViewById(R.id.layout_no_goods);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // No bottom matches 衬衫, so the empty view shows and the adapter holds nothing.
        assertEquals(0, bottoms.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchOfAllReserveProductsPagesWhenLaunched() {
        final OrderFormSearchActivity search = Robolectric.buildActivity(OrderFormSearchActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) search.findViewById(R.id.recyclerview);
        // 16 reserve products in all, 15 a page: scrolling to the end brings the last one
        waitFor(() -> grid.getAdapter().getItemCount() == 15);
        grid.scrollBy(0, 5000);
        // With 16 products at 15 a page, the first load holds 15, and one scroll to the end loads
        // the second page holding 1, which makes 16.
        waitFor(() -> grid.getAdapter().getItemCount() == 16);
        grid.scrollBy(0, 5000);
        // A further scroll past the last page only shows the all-loaded toast.
        assertEquals("数据已全部加载", lastToast());

        ((EditText) search.findViewById(R.id.edit_search)).setText("YS25B");
        click(search, "搜索");
        // The YS25B prefix matches four products, shown in code order.
        waitFor(() -> texts(grid).equals(Arrays.asList("YS25B01", "YS25B02", "YS25B03", "YS25B04")));
    }

    /** Opens a product of the meeting's search grid (全部 tab) by its number. */
    static OrderFormDetailActivity detail(OrderFormSearchNewActivity search, String pnum) {
        final RecyclerView all = (RecyclerView) page(search.vp_content, 0).findViewById(R.id.recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() > 0);
        View cell = find(all, pnum);
        ((View) cell.getParent()).findViewById(R.id.orde_icon).performClick();
        final OrderFormDetailActivity detail = start(search, OrderFormDetailActivity.class);
        // The code shown on the detail confirms that the right product opened.
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_code)).getText().toString().equals(pnum));
        return detail;
    }

    @Test
    public void detailTakesColourBySizeQuantitiesIntoTheSelectedOrders() {
        OrderFormSearchNewActivity search = search(landing(R.id.image_order_form));
        final OrderFormDetailActivity detail = detail(search, "SJ24A02");
        // The detail shows the name, the price, and the material and description texts.
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("羊毛针织衫", "￥520", "70%羊毛", "柔软保暖")));
        RecyclerView colors = (RecyclerView) detail.findViewById(R.id.recyclerview_color);
        RecyclerView sizes = (RecyclerView) detail.findViewById(R.id.recyclerview_size);
        assertEquals(Arrays.asList("燕麦", "灰色"), texts(colors));
        assertEquals(Arrays.asList("S", "M", "L"), texts(sizes));

        click(detail, "加入订货单");
        // Each of these toasts is checked without waiting, so the checks run in order on the spot:
        // first nothing chosen, then no colour, then no size.
        assertEquals("还没有选择商品", lastToast());
        click(detail, "添加");
        assertEquals("请选择颜色", lastToast());
        click(colors, "燕麦");
        click(detail, "添加");
        assertEquals("请选择尺寸", lastToast());

        click(sizes, "S");
        click(sizes, "M");
        click(detail, "添加");
        click(colors, "灰色");
        click(sizes, "M");
        // Worked count: 燕麦 with S and M adds two rows, and 灰色 with M adds one, so three rows in
        // all.
        click(detail, "添加");
        RecyclerView sel = (RecyclerView) detail.findViewById(R.id.recyclerview_sel);
        assertTrue(visibleTexts(detail).contains("已选了3条"));
        row(sel, 2).findViewById(R.id.rl_add).performClick();
        row(sel, 2).findViewById(R.id.rl_add).performClick();
        // Two taps on plus raise row 2 (灰色, M) from 1 piece to 3.
        assertEquals(Arrays.asList("3", "灰色", "M", "-", "3", "+"), texts(row(sel, 2)));

        click(detail, "加入订货单");
        waitFor(() -> detail.isFinishing());
        assertEquals("已放入已选订单", lastToast());
        OrderFormSelectedActivity selected = start(detail, OrderFormSelectedActivity.class);
        // In the selected list the rows of one product are grouped by colour: 燕麦 shows S×1 and M×1
        // together, and 灰色 shows M×3.
        assertEquals(Arrays.asList("羊毛针织衫", "(上装)", "SJ24A02", "零售价:  ￥520", "颜色: 燕麦", "S×1  M×1",
                "颜色: 灰色", "M×3"), selectedRow(selected, "颜色: 灰色"));
    }

    /** The texts of the first row of the selected orders that shows the given text. */
    static List<String> selectedRow(final Activity selected, final String text) {
        final RecyclerView list = (RecyclerView) selected.findViewById(R.id.recyclerview);
        final List<List<String>> found = new ArrayList<>();
        // The whole scan is retried until the list has loaded and a row matches; the hit is stored
        // in a list because the lambda cannot assign a local variable.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                List<String> texts = texts(row(list, i));
                if (texts.contains(text)) {
                    found.add(texts);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirmDialog() {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper once after the click lets work posted by the button's handler run
        // before the caller checks results.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks colours by sizes (one piece each) in a detail screen and adds them as rows. */
    static void pick(Activity detail, String[] colors, String... sizes) {
        for (String c : colors) {
            click(detail.findViewById(R.id.recyclerview_color), c);
        }
        for (String size : sizes) {
            click(detail.findViewById(R.id.recyclerview_size), size);
        }
        // One add after several colours and one size makes one row per colour, as when black and
        // grey with M give two rows.
        click(detail, "添加");
    }

    @Test
    public void backupListTabsSearchAndLongPressDelete() {
        Activity landing = landing(R.id.image_order_form);
        final OrderFormDetailActivity detail = detail(search(landing), "SJ24C01");
        final TextView put = (TextView) detail.findViewById(R.id.text_put);
        assertEquals("放入备选", put.getText().toString());
        put.performClick();
        // A disabled button marks that the put request has finished.
        waitFor(() -> !put.isEnabled());
        assertEquals("已放入备选订单", lastToast());
        assertEquals("已放入备选", put.getText().toString());

        click(landing, "我的备选");
        final OrderFormReadyActivity ready = start(landing, OrderFormReadyActivity.class);
        waitFor(() -> ready.vp_content.getAdapter() != null);
        assertEquals(Arrays.asList("全部", "上装", "下装", "外套"), texts(ready.indicator));
        final RecyclerView all = (RecyclerView) page(ready.vp_content, 0).findViewById(R.id.recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        // The backup list now holds three products: the coat just put there and the two that were
        // already in it.
        assertTrue(texts(all).containsAll(Arrays.asList("羊绒大衣", "真丝衬衫", "高腰西裤")));

        // 外套 is page 3 of the tabs.
        click(ready.indicator, "外套");
        final RecyclerView coats = (RecyclerView) page(ready.vp_content, 3).findViewById(R.id.recyclerview);
        waitFor(() -> coats.getAdapter().getItemCount() == 1);
        ((EditText) ready.findViewById(R.id.edit_search)).setText("夹克");
        click(ready, "搜索");
        final View none = page(ready.vp_content, 3).findViewById(R.id.layout_no_goods);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        ((EditText) ready.findViewById(R.id.edit_search)).setText("");
        // Clearing the search text brings the coat back without pressing 搜索 again.
        waitFor(() -> coats.getAdapter().getItemCount() == 1);

        // A long press on a backup row asks to delete it, and confirming leaves the coat tab
        // empty.
        row(coats, 0).findViewById(R.id.rl_ready_info).performLongClick();
        confirmDialog();
        waitFor(() -> "该备选订单已删除".equals(lastToast()));
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        final OrderFormDetailActivity again = detail(search(landing), "SJ24C01");
        // Once the coat is out of the backup list, a freshly opened detail offers the put button
        // again.
        waitFor(() -> ((TextView) again.findViewById(R.id.text_put)).isEnabled());
    }

    /** The backup list of meeting m1, loaded (its 全部 tab fills the list the pairing takes). */
    static OrderFormReadyActivity ready(Activity landing, int rows) {
        click(landing, "我的备选");
        final OrderFormReadyActivity ready = start(landing, OrderFormReadyActivity.class);
        // readyList is the activity's own list, which is filled from the 全部 tab; the wait ends
        // when it holds exactly the expected number of rows.
        waitFor(() -> ready.readyList.size() == rows);
        return ready;
    }

    /**
     * Taps a card of a pairing screen, picks in the colour-by-size screen it opens, and hands the
     * picker's answer back as the user's confirming does.
     */
    static void pickFor(Activity pair, View card, String[] colors, String... sizes) {
        card.findViewById(R.id.rl_top).performClick();
        Intent asked = shadowOf(pair).getNextStartedActivity();
        assertEquals(OrderFormDetailActivity2.class.getName(), asked.getComponent().getClassName());
        final OrderFormDetailActivity2 picker = Robolectric.buildActivity(OrderFormDetailActivity2.class, asked).setup().get();
        // The picker is usable only after its colours have loaded.
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.recyclerview_color)).getAdapter().getItemCount() > 0);
        click(picker, "确定");
        // Confirming with nothing picked is refused first, which proves the check before the real
        // pick.
        assertEquals("还没有选择商品", lastToast());
        pick(picker, colors, sizes);
        click(picker, "确定");
        assertTrue(picker.isFinishing());
        // The picker's launch intent serves as the request when its result is handed back to the
        // pairing screen.
        shadowOf(pair).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pairingTakesATopAndABottomFromTheBackupListIntoTheSelectedOrders() {
        Activity landing = landing(R.id.image_order_form);
        OrderFormDetailActivity knit = detail(search(landing), "SJ24A02");
        knit.findViewById(R.id.text_put).performClick();
        // The knit joins the silk shirt and the trousers, so the backup list holds 3 rows.
        waitFor(() -> "已放入备选订单".equals(lastToast()));

        OrderFormReadyActivity ready = ready(landing, 3);
        click(ready, "搭配");
        final PairActivity2 pair = start(ready, PairActivity2.class);
        final RecyclerView tops = (RecyclerView) pair.findViewById(R.id.pager_top);
        RecyclerView bottoms = (RecyclerView) pair.findViewById(R.id.pager_bottom);
        assertEquals(Arrays.asList("羊毛针织衫", "SJ24A02"), texts(row(tops, 0)).subList(0, 2));
        // The first top card is the knit and the first bottom card is the trousers; only the name
        // and code texts are compared.
        assertEquals(Arrays.asList("高腰西裤", "SJ24B01"), texts(row(bottoms, 0)).subList(0, 2));
        click(pair, "确认搭配");
        // Confirming with no top picked is refused before any bottom is checked.
        assertEquals("还未选择上衣颜色规格", lastToast());

        click(row(tops, 0), "换一个");
        OrderFormExchangeActivity exchange = start(pair, OrderFormExchangeActivity.class);
        // The exchange screen lists the tops of the backup list.
        assertTrue(visibleTexts(exchange).containsAll(Arrays.asList("更换上衣", "SJ24A02", "SJ24A01")));
        RecyclerView grid = (RecyclerView) exchange.findViewById(R.id.recyclerview);
        row(grid, 1).findViewById(R.id.orde_icon).performClick();
        assertTrue(exchange.isFinishing());
        // Tapping grid row 1 finishes the exchange screen with result code 102 and position 1.
        assertEquals(102, shadowOf(exchange).getResultCode());
        assertEquals(1, shadowOf(exchange).getResultIntent().getIntExtra("position", -1));
        shadowOf(pair).receiveResult(exchange.getIntent(), shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        // the top gallery moves on to the card picked (its animation's end is left to the host)
        assertTrue(tops.getLayoutManager().isSmoothScrolling());

        pickFor(pair, row(tops, 1), new String[]{"白色"}, "M");
        // After the pick, the card's checkbox is ticked.
        assertTrue(((CheckBox) row(tops, 1).findViewById(R.id.cb_sel)).isChecked());
        click(pair, "确认搭配");
        assertEquals("还未选择下衣颜色规格", lastToast());
        // Two colours in one size give grey M and black M, one piece each.
        pickFor(pair, row(bottoms, 0), new String[]{"黑色", "灰色"}, "M");
        click(pair, "确认搭配");
        waitFor(() -> "已搭配成功".equals(lastToast()));

        click(pair, "完成搭配");
        OrderFormSelectedActivity selected = start(pair, OrderFormSelectedActivity.class);
        // One selected row holds both the top and the bottom of the pairing.
        assertEquals(Arrays.asList("真丝衬衫", "(上装)", "SJ24A01", "零售价:  ￥680", "颜色: 白色", "M×1",
                "高腰西裤", "(下装)", "SJ24B01", "零售价:  ￥480", "颜色: 黑色", "M×1", "颜色: 灰色", "M×1"),
                selectedRow(selected, "颜色: 白色"));

        // with no bottom left in the backup list, the pairing screen still opens
        final RecyclerView all = (RecyclerView) page(ready.vp_content, 0).findViewById(R.id.recyclerview);
        row(all, OrderFlowSupport.rowWith(all, "高腰西裤")).findViewById(R.id.rl_ready_info).performLongClick();
        confirmDialog();
        // Deleting the trousers leaves two rows, the knit and the silk shirt, both of them tops.
        waitFor(() -> "该备选订单已删除".equals(lastToast()) && ready.readyList.size() == 2);
        click(ready, "搭配");
        PairActivity2 topsOnly = start(ready, PairActivity2.class);
        // The bottom gallery opens empty, and confirming still complains about the top first.
        assertEquals(0, ((RecyclerView) topsOnly.findViewById(R.id.pager_bottom)).getAdapter().getItemCount());
        click(topsOnly, "确认搭配");
        assertEquals("还未选择上衣颜色规格", lastToast());
    }

    @Test
    public void olderPairingScreenDoesTheSameWhenLaunched() {
        Activity landing = landing(R.id.image_order_form);
        OrderFormReadyActivity ready = ready(landing, 2);
        Intent launch = new Intent(ready, PairActivity.class);
        launch.putExtra("readyList", ready.readyList);
        // The launch extras are taken from the backup screen's public fields, without going
        // through its 搭配 button.
        launch.putExtra("bean", ready.baseBean);
        final PairActivity pair = Robolectric.buildActivity(PairActivity.class, launch).setup().get();
        final ViewPager tops = (ViewPager) pair.findViewById(R.id.pager_top);
        final ViewPager bottoms = (ViewPager) pair.findViewById(R.id.pager_bottom);
        // Each pager page shows the product's name, its code and the exchange link.
        assertEquals(Arrays.asList("真丝衬衫", "SJ24A01", "换一个"), texts(tops));
        assertEquals(Arrays.asList("高腰西裤", "SJ24B01", "换一个"), texts(bottoms));
        click(pair, "确认搭配");
        assertEquals("还未选择上衣颜色规格", lastToast());

        pickFor(pair, tops.getChildAt(0), new String[]{"黑色"}, "S", "L");
        // After the result comes back, the pager is waited on until it has a single child whose
        // checkbox is ticked.
        waitFor(() -> tops.getChildCount() == 1 && ((CheckBox) tops.findViewById(R.id.cb_sel)).isChecked());
        click(pair, "确认搭配");
        assertEquals("还未选择下衣颜色规格", lastToast());
        pickFor(pair, bottoms.getChildAt(0), new String[]{"灰色"}, "L");
        waitFor(() -> bottoms.getChildCount() == 1 && ((CheckBox) bottoms.findViewById(R.id.cb_sel)).isChecked());
        click(pair, "确认搭配");
        waitFor(() -> "已搭配成功".equals(lastToast()));
        click(pair, "完成搭配");
        OrderFormSelectedActivity selected = start(pair, OrderFormSelectedActivity.class);
        // Two sizes picked for one colour are joined on one line as S×1  L×1.
        assertEquals(Arrays.asList("真丝衬衫", "(上装)", "SJ24A01", "零售价:  ￥680", "颜色: 黑色", "S×1  L×1",
                "高腰西裤", "(下装)", "SJ24B01", "零售价:  ￥480", "颜色: 灰色", "L×1"),
                selectedRow(selected, "S×1  L×1"));
    }
}
