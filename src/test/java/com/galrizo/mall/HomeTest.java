/*
 * Exercises the tabbed home, the older single-page home, deep links and meeting visibility under
 * Robolectric. startHome builds LoadingActivity, takes the intent it started from the
 * application's record and builds MainActivityNew from it, so the home gets whatever extras the
 * loading screen passes. clickGridItem and clickBanner scroll or page first, then idle the main
 * looper so the views exist before the tap. Tests clear stored SPHelper values before building a
 * screen, so the freight waits pass only once the value is fetched again.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFragment in MainActivityNew) and the older single-page home (MainActivity):
 * product pages, refresh, banner, the freight dictionary and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeTest extends MallTestSupport {

    private static Activity startHome() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Robolectric records starts in one shared place, so the application's shadow also returns
        // the intent the loading screen started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The product a detail screen was started with. */
    private static ProductListBean.ProductBaseBean productAt(Intent detail) {
        return (ProductListBean.ProductBaseBean) detail.getSerializableExtra("bean");
    }

    private static void clickGridItem(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        // Idling after the scroll lets layout run; without it the holder at that position may not
        // exist yet.
        shadowOf(getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout).performClick();
    }

    private static void clickBanner(View header, int position) {
        ViewPager pager = (ViewPager) ((ViewGroup) header.findViewById(R.id.banner)).getChildAt(0);
        // Passing false skips smooth scrolling, so after one idle the pager already rests on the
        // page.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays pages side by side and scrolls across them, so the page whose left
            // edge equals the scroll offset is the one on screen.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached only when no laid-out page lines up with the scroll offset.
        throw new AssertionError("banner page " + position + " not shown");
    }

    @Test
    public void homePagesRefreshesAndOpensProductSearchAndCategories() {
        // Both freight values are emptied so the waits below pass only after the home has stored
        // them again.
        SPHelper.setMryf("");
        SPHelper.setJcyf("");
        final Activity home = startHome();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // header, ten products, load-more row
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // the freight dictionary is kept for the cart and order screens
        waitFor(() -> SPHelper.getMryf().equals("500"));
        assertEquals("10", SPHelper.getJcyf());
        assertTrue(visibleTexts(home).contains("真丝印花连衣裙"));

        // load more: 23 products on sale (gifts left out), pages of 10, 10 and 3
        grid.scrollToPosition(11);
        // Counts add the header and the footer row: 1 + 20 + 1 = 22 after the second page, and 1 +
        // 23 + 1 = 25 after the third.
        waitFor(() -> grid.getAdapter().getItemCount() == 22);
        grid.scrollToPosition(21);
        waitFor(() -> grid.getAdapter().getItemCount() == 25);
        grid.scrollToPosition(24);
        settle();
        // Scrolling to the last row after the third page shows the no-more-data footer text.
        assertTrue(visibleTexts(home).contains("没有更多数据了"));

        // pull to refresh: page 1 replaces the list
        ((XRefreshView) home.findViewById(R.id.xrefreshview)).startRefresh();
        // Advancing the clock by 1100 ms lets the refresh's delayed work run; after it only page 1
        // remains, so the count goes back to 1 + 10 + 1 = 12.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> grid.getAdapter().getItemCount() == 12);

        // a grid item and a banner picture open that product
        clickGridItem(grid, 2);
        // Grid position 2 opens product p02.
        assertEquals("p02", productAt(nextStarted(home)).getPRODUCT_ID());
        grid.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // The banner is in the header row at position 0, so the list is scrolled back up before it
        // is read.
        View header = grid.findViewHolderForAdapterPosition(0).itemView;
        // Banner page 1 opens product p07 on the product detail screen.
        clickBanner(header, 1);
        Intent banner = nextStarted(home);
        assertEquals(GoodsDetailNewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("p07", productAt(banner).getPRODUCT_ID());

        home.findViewById(R.id.rl_search).performClick();
        assertEquals(GoodsArticalSearchActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.rl_classify).performClick();
        assertEquals(ClassifyActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void olderHomeShowsTheProductsAndOpensTheSameScreens() {
        // The stored user id is cleared so this screen starts as a guest, which the cart, order
        // and profile checks below rely on.
        SPHelper.setSuserId("");
        SPHelper.setMryf("");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        waitFor(() -> SPHelper.getMryf().equals("500"));
        assertTrue(visibleTexts(main).contains("真丝印花连衣裙"));

        // load more by the footer's tap (no auto load here)
        grid.scrollToPosition(11);
        shadowOf(getMainLooper()).idle();
        View footer = grid.findViewHolderForAdapterPosition(11).itemView;
        // The footer gets its click listener only after the first page has loaded, so the test
        // waits for it before tapping.
        waitFor(() -> footer.hasOnClickListeners());
        footer.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 22);

        clickGridItem(grid, 3);
        assertEquals("p03", productAt(nextStarted(main)).getPRODUCT_ID());
        grid.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // On this home, banner page 2 opens product p14.
        clickBanner(grid.findViewHolderForAdapterPosition(0).itemView, 2);
        assertEquals("p14", productAt(nextStarted(main)).getPRODUCT_ID());

        // a guest: the cart and the orders ask for a login; the profile shows the guest's page
        main.findViewById(R.id.ibtn_cart).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.ibtn_msg_icon).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.ibtn_personal_icon).performClick();
        Intent personal = nextStarted(main);
        assertEquals(PersonalInfoActivity.class.getName(), personal.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(PersonalInfoActivity.class, personal).setup().get();
        settle();
        // The guest's profile shows its go-to-login prompt.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.text_go_login).getVisibility());
    }

    @Test
    public void viewLinkOpensTheProductOrSaysItIsGone() {
        // The link's query names the product and a DYXSY value; the home turns it into a detail
        // intent with the product as its "bean" and the value under "dyxsy".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mall://goods?DYXSY=u1&PRODUCT_ID=p05"));
        Activity home = Robolectric.buildActivity(MainActivityNew.class, link).setup().get();
        Intent detail = nextStarted(home);
        assertEquals("p05", productAt(detail).getPRODUCT_ID());
        assertEquals("u1", detail.getStringExtra("dyxsy"));
        final GoodsDetailNewActivity screen = Robolectric.buildActivity(GoodsDetailNewActivity.class, detail).setup().get();
        // baseBean is filled once the product details have loaded, and only then is the name
        // checked on screen.
        waitFor(() -> screen.baseBean != null);
        assertTrue(visibleTexts(screen).contains("高腰直筒西裤"));

        // a link to a product the server does not have
        Intent gone = new Intent(Intent.ACTION_VIEW, Uri.parse("mall://goods?PRODUCT_ID=p99"));
        // The home still starts a detail screen for an unknown product; it is the detail screen
        // that reports the failure toast.
        Intent missing = nextStarted(Robolectric.buildActivity(MainActivityNew.class, gone).setup().get());
        Robolectric.buildActivity(GoodsDetailNewActivity.class, missing).setup();
        waitFor(() -> "获取商品详情失败".equals(lastToast()));
    }

    @Test
    public void meetingsAreListedOnlyToAUserWhoMayOrder() {
        Activity guest = startHome();
        settle();
        // Neither the guest nor the second user sees the order-form image; only the third login
        // shows it.
        assertEquals(View.GONE, guest.findViewById(R.id.image_order_form).getVisibility());
        logIn("13900000000", "123456");
        Activity user = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        settle();
        assertEquals(View.GONE, user.findViewById(R.id.image_order_form).getVisibility());
        logIn("13800000000", "123456");
        final Activity seller = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Visibility depends on a check that finishes later, so the test waits on the second image
        // before asserting the first.
        waitFor(() -> seller.findViewById(R.id.image_order_form2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, seller.findViewById(R.id.image_order_form).getVisibility());
    }
}
