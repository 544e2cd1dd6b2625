/*
 * Walks through the app start as a guest in one test. The launcher finishes and fires the home's
 * intent, and the home's grid loads a first page and then a second on scrolling. The tab host then
 * switches to the Discover tab and the Mine tab.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher gives way to the tabbed home, whose grid, banner and meeting entries
 * come from the server; the Discover tab lists articles; the Mine tab shows a guest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StartTest extends MallTestSupport {
    @Test
    public void launcherOpensTheHomeWithTheServersProducts() {
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        assertTrue(loading.get().isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        // screenWidth is a static field that must be set during the launcher's setup.
        assertTrue(LoadingActivity.screenWidth > 0);

        final Activity home = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // the header row, ten products and the load-more row
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The banner's first child is its ViewPager, which here holds three pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(visibleTexts(home).contains("真丝印花连衣裙"));
        // a guest is shown no order meeting
        assertEquals(View.GONE, home.findViewById(R.id.image_order_form).getVisibility());

        grid.scrollToPosition(11);
        // Scrolling to index 11, the load-more row, appends another page: at least 22 items, which
        // is 12 plus ten more.
        waitFor(() -> grid.getAdapter().getItemCount() >= 22);

        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        waitFor(() -> {
            RecyclerView articles = (RecyclerView) home.findViewById(R.id.recyclerview);
            // findViewById returns the first view with that id, so the list must differ from the
            // home grid to count as the Discover tab's own.
            return articles != grid && articles.getAdapter().getItemCount() > 0;
        });

        tabs.setCurrentTab(2);
        settle();
        // For a guest, the Mine tab shows its login prompt.
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_go_login).getVisibility());
    }
}
