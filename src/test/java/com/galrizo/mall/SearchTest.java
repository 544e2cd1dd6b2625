/*
 * Exercises keyword search from the home screen. openSearch builds the home, clicks its search bar
 * and builds the search screen from the fired intent. search types a keyword and fires the
 * keyboard's search action, and texts reads one TextView from each laid-out row. The "more" clicks
 * lead into GoodsSearchListActivity and ArticalSearchListActivity, built from the fired intents so
 * the keyword travels along. dragPastEnd asks a list for its next page, and the tests check both a
 * further page and the toast shown when nothing is left.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.widget.SwipeRefreshLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the home's search bar opens GoodsArticalSearchActivity, which shows the products and
 * articles of a keyword; its "more" entries open the paged product and article lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchTest extends MallTestSupport {

    private static Activity openSearch() {
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        home.findViewById(R.id.rl_search).performClick();
        // The search screen is built from the intent the home fired, so it receives whatever
        // extras the home put there.
        Intent open = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsArticalSearchActivity.class, open).setup().get();
    }

    private static void search(Activity screen, String keyword) {
        EditText box = (EditText) screen.findViewById(R.id.edit_search);
        box.setText(keyword);
        // setText alone starts no search; IME_ACTION_SEARCH runs the box's editor action as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Idling first lets pending layout run; getChildCount counts only attached rows, so the
        // result can be shorter than the adapter's count.
        shadowOf(getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** What a user does at the end of a list: drags on past it. */
    private static void dragPastEnd(Activity screen, RecyclerView list) {
        ((SwipeRefreshLoadLayout) screen.findViewById(R.id.recycler_swipe)).onNestedScroll(list, 0, 0, 0, 40);
    }

    @Test
    public void keywordShowsProductsAndArticlesAndMoreProducts() {
        final Activity screen = openSearch();
        final View goods = screen.findViewById(R.id.layout_goods_list);
        final View articles = screen.findViewById(R.id.layout_articals_list);
        final RecyclerView products = (RecyclerView) screen.findViewById(R.id.recyclerview_product);

        // an empty keyword is refused: nothing is listed
        search(screen, "");
        // After the empty keyword and a settle, both result sections are still GONE.
        settle();
        assertEquals(View.GONE, goods.getVisibility());
        assertEquals(View.GONE, articles.getVisibility());

        search(screen, "真丝");
        waitFor(() -> goods.getVisibility() == View.VISIBLE);
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("真丝印花连衣裙", texts(products, R.id.goods_name).get(0));
        // With three products the product "more" row is shown, while with the single article the
        // article "more" row stays GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_product_more).getVisibility());
        RecyclerView articleList = (RecyclerView) screen.findViewById(R.id.recyclerview_artical);
        assertEquals(View.VISIBLE, articles.getVisibility());
        assertEquals(1, articleList.getAdapter().getItemCount());
        assertEquals("真丝的保养", texts(articleList, R.id.artical_name).get(0));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_artical_more).getVisibility());

        products.getChildAt(0).findViewById(R.id.rl_goods_info).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked product as the Serializable extra "bean"; the
        // first row is p01.
        assertEquals("p01", ((ProductListBean.ProductBaseBean) detail.getSerializableExtra("bean")).getPRODUCT_ID());
        articleList.getChildAt(0).findViewById(R.id.rl_articals_info).performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals("w03", ((MiniListBean.MiniBaseBean) article.getSerializableExtra("bean")).getARTICLE_ID());

        screen.findViewById(R.id.rl_product_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals("真丝", more.getStringExtra("keyword"));
        final Activity list = Robolectric.buildActivity(GoodsSearchListActivity.class, more).setup().get();
        final RecyclerView all = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        assertTrue(texts(all, R.id.goods_name).contains("高定真丝衬衫"));
        // All three products fit on the first page, so dragging on loads nothing and only shows
        // the all-loaded toast.
        dragPastEnd(list, all);
        assertEquals("已加载全部数据", lastToast());
        // The third attached row opens p23, so the order checked here is the list's own.
        all.getChildAt(2).findViewById(R.id.rl_goods_info).performClick();
        Intent third = shadowOf(list).getNextStartedActivity();
        assertEquals("p23", ((ProductListBean.ProductBaseBean) third.getSerializableExtra("bean")).getPRODUCT_ID());
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void moreProductsSecondPageShowsAndOpensItsOwnProducts() {
        // Builds the list's intent directly with only the keyword extra, without going through the
        // search screen.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchListActivity.class);
        more.putExtra("keyword", "衣");
        final Activity list = Robolectric.buildActivity(GoodsSearchListActivity.class, more).setup().get();
        final RecyclerView all = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        dragPastEnd(list, all);
        // The first page holds ten products; after the drag the count must grow beyond ten.
        waitFor(() -> all.getAdapter().getItemCount() > 10);
        // Index 10 is the eleventh row, the first of the second page.
        View eleventh = OrderMeetingTest.row(all, 10);
        assertEquals("会员专享羊绒开衫", text(eleventh, R.id.goods_name));
        eleventh.findViewById(R.id.rl_goods_info).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("p19", ((ProductListBean.ProductBaseBean) detail.getSerializableExtra("bean")).getPRODUCT_ID());
    }

    @Test
    public void moreArticlesArePaged() {
        final Activity screen = openSearch();
        final View articles = screen.findViewById(R.id.layout_articals_list);
        search(screen, "的");
        waitFor(() -> articles.getVisibility() == View.VISIBLE);
        // This keyword matches articles only, so the goods section stays GONE while three articles
        // are listed.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_goods_list).getVisibility());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recyclerview_artical)).getAdapter().getItemCount());

        screen.findViewById(R.id.rl_artical_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        final Activity list = Robolectric.buildActivity(ArticalSearchListActivity.class, more).setup().get();
        final RecyclerView all = (RecyclerView) list.findViewById(R.id.recyclerview);
        // twelve articles: a page of ten, then the last two
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        dragPastEnd(list, all);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        // A third page is asked for after all twelve are loaded; the toast shows and the count
        // stays at 12.
        dragPastEnd(list, all);
        assertEquals("已加载全部数据", lastToast());
        assertEquals(12, all.getAdapter().getItemCount());
    }
}
