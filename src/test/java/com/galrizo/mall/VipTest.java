/*
 * Checks what the VIP screens show for a seeded member, for a non-member and in the VIP area,
 * reaching each screen as a user would. Every list is read only after waitFor sees its adapter
 * filled, since the data comes from the server. Taps that leave a screen are checked with started,
 * which asserts the target class and returns its intent. productOf then reads the product id from
 * the goods detail intent's "bean" extra. In the second test two logins run one after the other,
 * and the second replaces the first user for the screens built after it.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP home with its card, privileges and newest message; the gifts for a member and for
 * everyone else; the VIP area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VipTest extends VipTestSupport {

    @Test
    public void memberHomeShowsTheCardPrivilegesAndNewestMessage() {
        logIn("13800000000", "123456");
        final VipApplyFirstActivity vip = vipHomeFromMineTab();
        final RecyclerView grid = (RecyclerView) vip.findViewById(R.id.recyclerview);
        // Waits for both the six privilege tiles and the newest message, which load separately.
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && text(vip, R.id.text_name).length() > 0);
        assertEquals("欢迎你，VIP8001", text(vip, R.id.text_vip_notify));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_vip_msg).getVisibility());
        assertEquals("林晓", text(vip, R.id.text_name));
        assertEquals("同意，面料讲座很实用。", text(vip, R.id.text_chat_content));
        assertEquals("2024-10-09 20:00:00", text(vip, R.id.text_time));
        assertEquals("生日礼遇", text(row(grid, 2), R.id.text_eq));

        // The third tile is the birthday privilege; its icon opens the info screen.
        row(grid, 2).findViewById(R.id.eq_icon).performClick();
        VipInfoActivity info = open(vip, VipInfoActivity.class);
        // The info screen puts its page into the WebView with loadDataWithBaseURL, so the shadow
        // hands back the HTML as a string to search.
        String page = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("id=\"q3\"") && page.contains("生日当月赠送惊喜礼物。"));

        vip.findViewById(R.id.rl_vip_msg).performClick();
        // Only the started intent is checked; the chat screen itself is left to VipChatTest.
        started(vip, VipChatActivity.class);
    }

    @Test
    public void giftsAreTheMembersOwnOrTheOnesToChooseFrom() {
        logIn("13800000000", "123456");
        VipApplyFirstActivity vip = vipHomeFromMineTab();
        // the member's details, the VIP id among them, come with the user info
        waitFor(() -> !SPHelper.getVip_id().isEmpty());
        vip.findViewById(R.id.text_gift).performClick();
        VipGiftListActivity gifts = open(vip, VipGiftListActivity.class);
        final RecyclerView mine = (RecyclerView) gifts.findViewById(R.id.recyclerview);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // For a member the gift list holds only the member's own gift and hides the apply button.
        assertEquals(View.GONE, gifts.findViewById(R.id.btn_apply_vip).getVisibility());
        assertEquals("会员礼香氛礼盒", text(row(mine, 0), R.id.text_name));
        assertEquals("原价：￥399", text(row(mine, 0), R.id.text_price));
        row(mine, 0).findViewById(R.id.gift_icon).performClick();
        // Tapping a gift's picture opens its goods detail, and the product id is read from the
        // intent's extra.
        assertEquals("p24", productOf(started(gifts, GoodsDetailNewActivity.class)));

        // Logging in as the non-member replaces the member for every screen built after this line.
        logIn("13900000000", "123456");
        VipApplyFirstActivity other = vipHomeFromMineTab();
        assertEquals("王明 您还不是VIP会员", text(other, R.id.text_vip_notify));
        assertEquals(View.GONE, other.findViewById(R.id.rl_vip_msg).getVisibility());
        other.findViewById(R.id.text_gift).performClick();
        VipGiftListActivity choice = open(other, VipGiftListActivity.class);
        final RecyclerView all = (RecyclerView) choice.findViewById(R.id.recyclerview);
        // A non-member instead sees all three gifts to choose from.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, choice.findViewById(R.id.btn_apply_vip).getVisibility());
        row(all, 1).findViewById(R.id.gift_icon).performClick();
        assertEquals("p25", productOf(started(choice, GoodsDetailNewActivity.class)));
        // The apply button starts the first application step and closes the gift list.
        choice.findViewById(R.id.btn_apply_vip).performClick();
        started(choice, VipApplyActivity.class);
        assertTrue(choice.isFinishing());
    }

    @Test
    public void vipAreaShowsItsBannerAndProductsAtTheMemberPrice() {
        // The VIP area is reached from a picture in the first row of the home grid, not from the
        // Mine tab.
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        final RecyclerView homeGrid = (RecyclerView) home.findViewById(R.id.recyclerview);
        waitFor(() -> homeGrid.getAdapter().getItemCount() > 1);
        row(homeGrid, 0).findViewById(R.id.pic_speical_3).performClick();
        VipAreaActivity area = open(home, VipAreaActivity.class);
        final RecyclerView grid = (RecyclerView) area.findViewById(R.id.recyclerview);
        // The banner's first child is its ViewPager, whose adapter is set only once the banner
        // data arrives.
        final ViewPager banner = (ViewPager) ((ViewGroup) area.findViewById(R.id.banner)).getChildAt(0);
        // The grid and the banner fill separately, so both are awaited.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("素锦", text(area, R.id.text_banner_title));
        // 1680 at 80% for members
        assertEquals("￥ 1344.0", text(area, R.id.text_banner_price));
        List<String> texts = visibleTexts(area);
        // Texts anywhere in the window, not just one row, hold the second product's name and
        // price.
        assertTrue(texts.contains("拾光里") && texts.contains("￥ 2023.0"));

        // The second grid row and the first banner page each open their own product's detail.
        row(grid, 1).findViewById(R.id.goods_icon).performClick();
        assertEquals("p19", productOf(started(area, GoodsDetailNewActivity.class)));
        banner.getChildAt(0).performClick();
        assertEquals("p18", productOf(started(area, GoodsDetailNewActivity.class)));
    }

    /**
     * Casts the "bean" extra to the product bean; an intent without it fails here with a
     * NullPointerException.
     */
    private static String productOf(Intent detail) {
        return ((ProductListBean.ProductBaseBean) detail.getSerializableExtra("bean")).getPRODUCT_ID();
    }
}
