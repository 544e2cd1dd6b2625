/*
 * Checks the category screens through their product grids: the tabbed screen reached from the
 * home, and the single-category screen started with a model bean. names reads the text of the rows
 * currently laid out, not the whole adapter. dragPastEnd feeds the swipe layout a 40-pixel
 * unconsumed scroll so that it asks for the next page. Both categories fit on one page, so that
 * ask ends in the all-loaded toast.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrizo.mall.bean.HomeInfoBean;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * Categories: ClassifyActivity (from the home's category entry) with a tab per category, and
 * ClassifySingleActivity for one category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CategoryTest extends MallTestSupport {

    /** The names shown in a product grid, in order. */
    private static List<String> names(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // Only child views are read, so rows the grid hasn't laid out are missing; callers idle
        // the main looper first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_desc)).getText().toString());
        }
        return out;
    }

    /** What a user does at the end of a list: drags on past it. */
    private static void dragPastEnd(View swipe, RecyclerView grid) {
        ((SwipeRefreshLoadLayout) swipe).onNestedScroll(grid, 0, 0, 0, 40);
    }

    @Test
    public void categoryTabsListEachCategorysProducts() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // The intent the launch screen starts is taken off the queue and not followed; home is
        // then built directly.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        home.findViewById(R.id.rl_classify).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The category entry's intent is turned into a real ClassifyActivity, keeping whatever
        // extras home put on it.
        final Activity classify = Robolectric.buildActivity(ClassifyActivity.class, open).setup().get();

        final ViewPager pager = (ViewPager) classify.findViewById(R.id.vp_content);
        // The pager's adapter is set once the categories arrive. The tab strip is the indicator's
        // first child, with one view per category, five here.
        waitFor(() -> pager.getAdapter() != null);
        ViewGroup strip = (ViewGroup) ((ViewGroup) classify.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals("上衣", ((TextView) strip.getChildAt(1)).getText().toString());

        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        final RecyclerView dresses = (RecyclerView) first.getView().findViewById(R.id.recyclerview);
        // The first tab's grid fills with four products, led by the new silk dress.
        waitFor(() -> dresses.getAdapter().getItemCount() == 4);
        assertEquals("[新品]真丝印花连衣裙", names(dresses).get(0));

        // the second tab: tops
        strip.getChildAt(1).performClick();
        Fragment second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        final RecyclerView tops = (RecyclerView) second.getView().findViewById(R.id.recyclerview);
        waitFor(() -> tops.getAdapter().getItemCount() == 7);
        // Idling the main looper lets the grid lay out its rows, which names reads, after the
        // adapter count is met.
        shadowOf(getMainLooper()).idle();
        assertEquals("羊毛混纺针织衫", names(tops).get(0));

        // the category had one page: loading more says everything is loaded
        dragPastEnd(second.getView().findViewById(R.id.recycler_swipe), tops);
        assertEquals("已加载全部数据", lastToast());

        // Row 1 of tops opens the detail, with the product bean as the extra; that row is p04.
        tops.getChildAt(1).findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(classify).getNextStartedActivity();
        assertEquals("p04", ((ProductListBean.ProductBaseBean) detail.getSerializableExtra("bean")).getPRODUCT_ID());
    }

    @Test
    public void singleCategoryListsItsProducts() {
        // HomeModelDataBean is an inner class, so it is created through a HomeInfoBean instance.
        // NAME becomes the screen title and PARAM 4 gives the coats category.
        HomeInfoBean.HomeModelDataBean model = new HomeInfoBean().new HomeModelDataBean();
        model.setNAME("外套");
        model.setPARAM("4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySingleActivity.class);
        intent.putExtra("bean", model);
        final Activity single = Robolectric.buildActivity(ClassifySingleActivity.class, intent).setup().get();
        assertEquals("外套", ((TextView) single.findViewById(R.id.text_title)).getText().toString());
        final RecyclerView grid = (RecyclerView) single.findViewById(R.id.recyclerview);
        // p07, p08, p13 and the high-end p22
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // As above, the looper is idled so the grid's rows exist before names reads them.
        shadowOf(getMainLooper()).idle();
        assertEquals("[限量]双面羊绒大衣", names(grid).get(0));
        dragPastEnd(single.findViewById(R.id.recycler_swipe), grid);
        assertEquals("已加载全部数据", lastToast());
    }
}
