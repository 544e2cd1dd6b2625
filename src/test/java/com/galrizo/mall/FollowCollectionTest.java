/*
 * Checks the Mine tab's follow and collection screens for logged-in users, and that a guest is
 * sent to log in instead. mine() builds the home and switches to the tab at index 2. listOf scans
 * the fragment manager for a fragment of the wanted type that has a view, and waits until that
 * fragment's list holds an exact number of rows, because pager fragments and their data appear
 * asynchronously. Setting the pager to item 1 before calling listOf brings the second tab's
 * fragment in. The long-collection test seeds collections through the Api before any screen is
 * built.
 */
package com.galrizo.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.fragment.CareingActorFragment;
import com.galrizo.mall.fragment.CareingBrandFragment;
import com.galrizo.mall.fragment.CollectionArticalFragment;
import com.galrizo.mall.fragment.CollectionGoodsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Mine tab's follows (authors and brands) and collections (products and articles), each in
 * two tabs, as the server keeps them for the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FollowCollectionTest extends ContentTestSupport {

    /** The home with the Mine tab shown. */
    private static MainActivityNew mine() {
        MainActivityNew home = home();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // settle lets the tab switch run before callers look up views of the Mine page.
        settle();
        return home;
    }

    /** The list of the pager's fragment of a type, once it holds the given number of rows. */
    private static RecyclerView listOf(FragmentActivity screen, Class<? extends Fragment> type, int rows) {
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // Every fragment is checked on each poll, and the last matching one with a view wins,
            // so a fragment that gets its view late is still found.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
                }
            }
            // The exact count keeps waiting while the list is empty or only partly filled.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    @Test
    public void followsListAuthorsAndBrands() {
        logIn("13800000000", "123456");
        MainActivityNew home = mine();
        home.findViewById(R.id.rl_careing).performClick();
        CareingActivity careing = opened(home, CareingActivity.class);
        RecyclerView authors = listOf(careing, CareingActorFragment.class, 1);
        assertTrue(visibleTexts(row(authors, 0)).contains("时尚编辑部"));
        row(authors, 0).findViewById(R.id.rl_actor_info).performClick();
        MiniListActivity articles = opened(careing, MiniListActivity.class);
        final RecyclerView list = (RecyclerView) articles.findViewById(R.id.recyclerview);
        // The author's article list opens with four entries.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(visibleTexts(row(list, 0)).contains("秋冬大衣怎么选"));

        ((ViewPager) careing.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView brands = listOf(careing, CareingBrandFragment.class, 1);
        assertTrue(visibleTexts(row(brands, 0)).contains("素锦"));
        row(brands, 0).findViewById(R.id.rl_brand_info).performClick();
        BrandInfoActivity brand = opened(careing, BrandInfoActivity.class);
        waitFor(() -> text(brand, R.id.brand_name).equals("素锦"));
        // A brand reached from the follows list must show as followed on its own page.
        assertEquals("已关注", text(brand, R.id.text_careing));
    }

    @Test
    public void collectionsListProductsAndArticles() {
        logIn("13800000000", "123456");
        MainActivityNew home = mine();
        home.findViewById(R.id.rl_collection).performClick();
        CollectionActivity collection = opened(home, CollectionActivity.class);
        RecyclerView products = listOf(collection, CollectionGoodsFragment.class, 1);
        assertTrue(visibleTexts(row(products, 0)).contains("法式碎花连衣裙"));
        row(products, 0).findViewById(R.id.layout).performClick();
        ProductListBean.ProductBaseBean product = (ProductListBean.ProductBaseBean)
                started(collection, GoodsDetailNewActivity.class).getSerializableExtra("bean");
        // The product opened from the collection is p02, passed as the "bean" extra.
        assertEquals("p02", product.getPRODUCT_ID());

        ((ViewPager) collection.findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView articles = listOf(collection, CollectionArticalFragment.class, 1);
        assertTrue(visibleTexts(row(articles, 0)).containsAll(Arrays.asList("真丝的保养", "陈默")));
        row(articles, 0).findViewById(R.id.rl_articals_info).performClick();
        MiniDetailActivity article = opened(collection, MiniDetailActivity.class);
        waitFor(() -> text(article, R.id.text_mini_title).equals("真丝的保养"));
        // An article opened from the collection shows its collected state.
        assertEquals("已收藏", text(article, R.id.text_collection));
    }

    @Test
    public void aLongProductCollectionShowsEachProductInItsOwnRow() {
        logIn("13900000000", "123456");
        // String.format with "p%02d" gives p01 to p14, and blockingFirst waits for each call, so
        // all fourteen are collected for user id u2 before the screen loads.
        for (int i = 1; i <= 14; i++) {
            Api.getDefault().goods_collection_opt("u2", String.format("p%02d", i)).blockingFirst();
        }
        MainActivityNew home = mine();
        home.findViewById(R.id.rl_collection).performClick();
        CollectionActivity collection = opened(home, CollectionActivity.class);
        RecyclerView products = listOf(collection, CollectionGoodsFragment.class, 14);
        List<ProductListBean.ProductBaseBean> collected =
                Api.getDefault().goods_collection_list("u2").blockingFirst().getResultList();
        for (int i = 0; i < 14; i++) {
            // endsWith lets the description carry other text before the product name.
            assertTrue(text(row(products, i), R.id.text_desc).endsWith(collected.get(i).getPRONAME()));
        }
    }

    @Test
    public void aGuestIsSentToLogInFirst() {
        // No login here, so both the follows entry and the collections entry must start the login
        // screen.
        MainActivityNew home = mine();
        home.findViewById(R.id.rl_careing).performClick();
        started(home, LoginActivity.class);
        home.findViewById(R.id.rl_collection).performClick();
        started(home, LoginActivity.class);
    }
}
