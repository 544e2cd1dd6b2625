/*
 * Drives the designer and brand screens end to end, building each next screen from the intent the
 * previous tap started, through opened and started, rather than following the app's navigation.
 * openDetail and intro give a loaded designer introduction by id and then its detail, and
 * highEndFromHome with highEndArea reach the brand list from the home header. Network data arrives
 * asynchronously, so every check on loaded content goes through waitFor. After logIn, tests build
 * fresh activities from the same intents, because screens built before the login keep showing the
 * guest state.
 */
package com.galrizo.mall;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrizo.mall.bean.ProductListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Designers (the gallery from the home, the introduction, the detail with its follow, like and
 * comments) and brands (the high-end area, a brand's page and its follow).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DesignerBrandTest extends ContentTestSupport {

    /** Opens the designer detail from the introduction, its web page reporting when loaded. */
    private static DesignerDetailActivity openDetail(DesignerIntroActivity intro) {
        // tap looks the view up by its android:onClick handler name, so this follows whatever view
        // the layout wires to that handler.
        tap(intro, "designer_detail");
        // Only create() runs here, so the web view exists and its client is set. Its
        // successful-load callbacks are then fired before start, resume and visible run, so the
        // rest of the lifecycle sees a page that has already finished.
        ActivityController<DesignerDetailActivity> c = Robolectric.buildActivity(DesignerDetailActivity.class,
                started(intro, DesignerDetailActivity.class)).create();
        shadowOf((WebView) c.get().findViewById(R.id.webview)).performSuccessfulPageLoadClientCallbacks();
        DesignerDetailActivity detail = c.start().postCreate(null).resume().visible().get();
        // Loading is judged by the title moving away from that fixed text, which it keeps until
        // the designer's data has been filled in.
        waitFor(() -> !text(detail, R.id.text_title).equals("设计师详情"));
        return detail;
    }

    /**
     * The designer is chosen only by the "id" extra, and the helper waits until the introduction
     * text is non-empty, so callers always get a screen whose data has arrived.
     */
    private static DesignerIntroActivity intro(String designerId) {
        Intent intent = new Intent().putExtra("id", designerId);
        DesignerIntroActivity intro = Robolectric.buildActivity(DesignerIntroActivity.class, intent).setup().get();
        waitFor(() -> text(intro, R.id.designer_intro).length() > 0);
        return intro;
    }

    @Test
    public void designersFromTheHomeShowAndTakeLikes() {
        MainActivityNew home = home();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // More than one item means the header at position 0 and some content have both arrived;
        // the designers tile sits in that header row.
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        row(grid, 0).findViewById(R.id.pic_speical_1).performClick();
        DesignersActivity designers = opened(home, DesignersActivity.class);
        final RecyclerView cards = (RecyclerView) designers.findViewById(R.id.pager_top);
        final RecyclerView strip = (RecyclerView) designers.findViewById(R.id.pager_bottom);
        // The card pager and the bottom strip are separate lists, and each must hold all three
        // designers before rows are read.
        waitFor(() -> cards.getAdapter().getItemCount() == 3 && strip.getAdapter().getItemCount() == 3);
        assertTrue(visibleTexts(row(cards, 0)).containsAll(Arrays.asList("沈素", "素锦")));
        assertTrue(visibleTexts(row(strip, 2)).contains("顾云"));

        row(cards, 0).findViewById(R.id.rl_card).performClick();
        DesignerIntroActivity intro = opened(designers, DesignerIntroActivity.class);
        waitFor(() -> text(intro, R.id.text_title).equals("沈素"));
        assertEquals("专注真丝与手工刺绣二十年。", text(intro, R.id.designer_intro));

        final DesignerDetailActivity detail = openDetail(intro);
        assertEquals("沈素", text(detail, R.id.text_title));
        // getLastLoadDataWithBaseURL returns the HTML the detail last pushed into its web view, so
        // the designer's text is checked in the page itself.
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("设计理念：让面料自己说话"));
        final LinearLayout comments = (LinearLayout) detail.findViewById(R.id.layout_comment);
        waitFor(() -> comments.getChildCount() == 1);
        assertTrue(visibleTexts(comments).containsAll(Arrays.asList("很喜欢您的刺绣作品！", "谢谢支持。", "王明")));

        // The like count is read first, so the check is relative: after one tap the count must
        // rise by exactly one, for example 12 to 13, and the like image must be disabled.
        final int likes = Integer.parseInt(text(detail, R.id.text_zan_num));
        tap(detail, "good_opt");
        waitFor(() -> Integer.parseInt(text(detail, R.id.text_zan_num)) == likes + 1);
        assertFalse(detail.findViewById(R.id.img_good_opt).isEnabled());
    }

    @Test
    public void followingAndCommentingNeedALogInAndShowOnTheNextRead() {
        // As a guest, pressing follow only starts the login screen; started checks the class and
        // the login screen is never built.
        DesignerDetailActivity guest = openDetail(intro("d2"));
        guest.findViewById(R.id.btn_like).performClick();
        started(guest, LoginActivity.class);

        // A detail built after logIn reads the follow state again, so its button starts out
        // unfollowed for this designer.
        logIn("13900000000", "123456");
        final DesignerDetailActivity detail = openDetail(intro("d2"));
        assertEquals("关注", text(detail, R.id.btn_like));
        detail.findViewById(R.id.btn_like).performClick();
        waitFor(() -> text(detail, R.id.btn_like).equals("已关注"));
        assertFalse(detail.findViewById(R.id.btn_like).isEnabled());
        // A third detail built from scratch still shows followed, which shows the state is read
        // back from the data source and not only held in the first screen.
        assertEquals("已关注", text(openDetail(intro("d2")), R.id.btn_like));

        final LinearLayout comments = (LinearLayout) detail.findViewById(R.id.layout_comment);
        tap(detail, "comment");
        // peekNextStartedActivity leaves the intent queued for opened to consume, and the copy
        // kept here is needed later to hand the comment screen's result back with receiveResult.
        Intent asked = shadowOf(detail).peekNextStartedActivity();
        DesignerCommentActivity comment = opened(detail, DesignerCommentActivity.class);
        assertEquals("给白洲留言", text(comment, R.id.text_mini_title));
        // Committing with an empty text field raises a toast and does not finish the screen.
        tap(comment, "commit");
        assertEquals("请输入发表的内容", lastToast());
        ((EditText) comment.findViewById(R.id.edit_comment_content)).setText("期待新一季的大衣");
        tap(comment, "commit");
        // The screen finishes only after the post succeeds, so the test waits for isFinishing
        // before checking the toast.
        waitFor(() -> comment.isFinishing());
        assertEquals("发表成功", lastToast());
        // Robolectric does not deliver activity results by itself; receiveResult passes the
        // comment screen's result code to the detail, after which the comment list must show the
        // new entry.
        shadowOf(detail).receiveResult(asked, shadowOf(comment).getResultCode(), null);
        waitFor(() -> comments.getChildCount() == 1);
        assertTrue(visibleTexts(comments).containsAll(Arrays.asList("期待新一季的大衣", "王明")));

        // sharing: QQ is a stand-in that shares nothing, and there is no WeChat app here
        tap(detail, "share");
        tap(detail, "tenc_share");
        assertEquals("分享失败", lastToast());
        // Both share attempts fail with the same toast text, so the record is cleared first;
        // otherwise the wait below would pass on the earlier toast.
        ShadowToast.reset();
        tap(detail, "share_circle");
        // This failure is reported later than the previous one, hence waitFor rather than an
        // immediate assert.
        waitFor(() -> "分享失败".equals(lastToast()));
    }

    /** The high-end area, opened from its tile in the home's header. */
    private static AdvancedAreaActivity highEndFromHome() {
        MainActivityNew home = home();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // The high-end tile is the second special picture in the header row at position 0.
        row(grid, 0).findViewById(R.id.pic_speical_2).performClick();
        return opened(home, AdvancedAreaActivity.class);
    }

    /** The high-end area launched, with its brand entries in. */
    private static RecyclerView highEndArea(AdvancedAreaActivity area) {
        final RecyclerView brands = (RecyclerView) area.findViewById(R.id.recyclerview);
        // The count must be exactly two, so a partly loaded list keeps the wait going.
        waitFor(() -> brands.getAdapter().getItemCount() == 2);
        return brands;
    }

    @Test
    public void theHighEndAreaListsBrandsAndTheirProducts() {
        AdvancedAreaActivity area = highEndFromHome();
        final RecyclerView brands = highEndArea(area);
        assertTrue(visibleTexts(row(brands, 0)).containsAll(Arrays.asList("素锦 高级定制", "￥ 4200.00")));
        assertTrue(visibleTexts(row(brands, 1)).containsAll(Arrays.asList("白鹭洲 高级定制", "￥ 8600.00")));

        // Tapping the brand picture of the second entry opens that brand's product page.
        row(brands, 1).findViewById(R.id.goods_icon).performClick();
        AdvancedAreaProductActivity brand = opened(area, AdvancedAreaProductActivity.class);
        final RecyclerView products = (RecyclerView) brand.findViewById(R.id.recyclerview);
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("白鹭洲", text(brand, R.id.text_title));
        assertEquals("白鹭洲", text(brand, R.id.text_brand));
        assertEquals("白鹭洲，高级定制、礼服", text(brand, R.id.text_desc));
        assertTrue(visibleTexts(row(products, 0)).contains("高定手工钉珠礼服"));
        assertTrue(visibleTexts(row(products, 1)).contains("高定双排扣西装"));

        row(products, 1).findViewById(R.id.rl_adv_info).performClick();
        Intent goods = started(brand, GoodsDetailNewActivity.class);
        // The product reaches the detail screen as a serializable "bean" extra, and the second row
        // carries product p22.
        assertEquals("p22", ((ProductListBean.ProductBaseBean) goods.getSerializableExtra("bean")).getPRODUCT_ID());
    }

    @Test
    public void aBrandPageShowsTheBrandAndFollowsIt() {
        AdvancedAreaActivity highEnd = highEndFromHome();
        row(highEndArea(highEnd), 1).findViewById(R.id.goods_icon).performClick();
        AdvancedAreaProductActivity area = opened(highEnd, AdvancedAreaProductActivity.class);
        waitFor(() -> text(area, R.id.text_brand).length() > 0);
        tap(area, "skipToBrandInfo");
        // This intent is kept so the brand page can be built twice from it: once as a guest and
        // again after the login.
        Intent asked = started(area, BrandInfoActivity.class);
        BrandInfoActivity guest = Robolectric.buildActivity(BrandInfoActivity.class, asked).setup().get();
        waitFor(() -> text(guest, R.id.brand_name).equals("白鹭洲"));
        assertEquals("白鹭洲", text(guest, R.id.text_title));
        assertEquals("法国", text(guest, R.id.brand_country));
        assertEquals("白洲", text(guest, R.id.brand_starter));
        assertEquals("1998", text(guest, R.id.brand_time));
        assertEquals("高级定制、礼服", text(guest, R.id.brand_sell));
        assertEquals("www.bailu.example", text(guest, R.id.brand_web));
        // The banner widget holds its ViewPager as the first child, and its adapter must hold both
        // brand pictures.
        ViewPager banner = (ViewPager) ((ViewGroup) guest.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        String page = shadowOf((WebView) guest.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("白鹭洲以高级定制礼服与大衣闻名。"));
        tap(guest, "careing");
        started(guest, LoginActivity.class);

        logIn("13900000000", "123456");
        // Rebuilt after logging in, the page reads the follow state for the logged-in user.
        final BrandInfoActivity page2 = Robolectric.buildActivity(BrandInfoActivity.class, asked).setup().get();
        waitFor(() -> text(page2, R.id.brand_starter).equals("白洲"));
        assertEquals("关注", text(page2, R.id.text_careing));
        // Each tap toggles the follow state: the first tap follows and the second unfollows, and
        // each change raises its own toast.
        tap(page2, "careing");
        waitFor(() -> text(page2, R.id.text_careing).equals("已关注"));
        assertEquals("已关注该品牌", lastToast());
        tap(page2, "careing");
        waitFor(() -> text(page2, R.id.text_careing).equals("关注"));
        assertEquals("已取消关注", lastToast());
    }
}
