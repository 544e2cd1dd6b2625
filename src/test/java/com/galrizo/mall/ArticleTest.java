/*
 * Exercises the article screens against seeded articles: pages loaded by scrolling, an author's
 * list, and the detail screen's body, comments and counters. It also covers collect and follow
 * toggles that outlive the screen, sharing, and a guest being sent to login. Detail screens come
 * from openArticle with a list index, and actions are triggered by tap with a handler name.
 * Screens those actions start are caught with opened or started. Loads are asynchronous, so each
 * change is polled with waitFor before it is asserted.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Articles: the Discover tab and the author lists page article/list.do; the article screen shows
 * article/view.do and its comments, likes, collects, follows the author, takes a comment, shares
 * and leads to the author's other articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ArticleTest extends ContentTestSupport {

    @Test
    public void articleListsPageByAuthor() {
        MainActivityNew home = home();
        final RecyclerView list = discover(home);
        // twelve articles, ten a page: the first page, then the rest on scrolling to the end
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(row(list, 0)).contains("秋冬大衣怎么选"));
        // Scrolling by a huge offset reaches the end and asks for page two, which brings the count
        // from 10 to 12, with row 11 holding the last article.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(visibleTexts(row(list, 11)).contains("衣橱收纳的三个原则"));

        // one author's articles, from the screen launched with the author's id
        Intent intent = new Intent(home, ActorArticalsListActivity.class).putExtra("zzid", "z3");
        // setup runs the screen to resume, so its load for author z3 starts at once and returns
        // three rows. A tap on row 0 opens that article's detail.
        ActorArticalsListActivity actor = Robolectric.buildActivity(ActorArticalsListActivity.class, intent).setup().get();
        final RecyclerView actorList = (RecyclerView) actor.findViewById(R.id.recyclerview);
        waitFor(() -> actorList.getAdapter().getItemCount() == 3);
        assertTrue(visibleTexts(row(actorList, 2)).contains("亚麻面料的夏天"));
        row(actorList, 0).findViewById(R.id.rl_articals_info).performClick();
        MiniDetailActivity detail = opened(actor, MiniDetailActivity.class);
        waitFor(() -> text(detail, R.id.text_mini_title).equals("真丝的保养"));
    }

    /**
     * Reads a counter as an int. Integer.parseInt throws NumberFormatException if the view holds
     * anything but a plain integer, which fails the test.
     */
    private static int number(Activity a, int id) {
        return Integer.parseInt(text(a, id));
    }

    @Test
    public void articleShowsAndTakesLikesAndComments() {
        // Liking and commenting need a logged-in member; the guest path is tested on its own.
        logIn("13900000000", "123456");
        final MiniDetailActivity detail = openArticle(0);
        assertEquals("秋冬大衣怎么选", text(detail, R.id.text_mini_title));
        assertEquals("时尚编辑部", text(detail, R.id.text_author));
        assertEquals("资深时尚编辑", text(detail, R.id.text_title_desc));
        assertEquals("从面料、版型到颜色，一篇讲清楚秋冬大衣的选择。", text(detail, R.id.text_zy));
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the HTML that
        // reached the view can be checked for the article text and a width="100%" attribute.
        String body = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(body.contains("从面料、版型到颜色") && body.contains("width=\"100%\""));
        final LinearLayout comments = (LinearLayout) detail.findViewById(R.id.layout_comment);
        // Two comment views carry the three expected texts between them.
        waitFor(() -> comments.getChildCount() == 2);
        assertTrue(visibleTexts(comments).containsAll(Arrays.asList("双面羊绒真的值得。", "感谢阅读！", "驼色百搭。")));

        // The count is read first so the check is relative: a like adds exactly 1 and then
        // disables the like image.
        final int likes = number(detail, R.id.text_zan_num);
        tap(detail, "good_opt");
        waitFor(() -> number(detail, R.id.text_zan_num) == likes + 1);
        assertEquals("已点赞", lastToast());
        assertFalse(detail.findViewById(R.id.img_good_opt).isEnabled());

        tap(detail, "comment");
        // peekNextStartedActivity leaves the intent on the queue for opened to take, and the same
        // intent is needed later to hand the result back.
        Intent asked = shadowOf(detail).peekNextStartedActivity();
        MiniCommentActivity comment = opened(detail, MiniCommentActivity.class);
        assertEquals("秋冬大衣怎么选", text(comment, R.id.text_mini_title));
        tap(comment, "commit");
        assertEquals("请输入发表的内容", lastToast());
        // An empty comment is refused with a toast, and the screen is left open.
        assertFalse(comment.isFinishing());
        ((EditText) comment.findViewById(R.id.edit_comment_content)).setText("版型讲得很清楚");
        // The counter shows the typed length out of 200; the seven characters typed give 7/200.
        assertEquals("7/200", text(comment, R.id.text_number_info));
        tap(comment, "commit");
        waitFor(() -> comment.isFinishing());
        assertEquals("发表成功", lastToast());
        // The comment screen ends with result code 100, and receiveResult hands it to the detail
        // by hand. The detail then reloads its comments to 3, showing the new one with its
        // author's name.
        assertEquals(100, shadowOf(comment).getResultCode());
        shadowOf(detail).receiveResult(asked, 100, null);
        waitFor(() -> comments.getChildCount() == 3);
        assertTrue(visibleTexts(comments).containsAll(Arrays.asList("版型讲得很清楚", "王明")));
    }

    @Test
    public void collectAndFollowToggleOnTheServer() {
        logIn("13900000000", "123456");
        final MiniDetailActivity detail = openArticle(1);
        assertEquals("一条半裙的四种穿法", text(detail, R.id.text_mini_title));
        assertEquals("收藏", text(detail, R.id.text_collection));
        assertEquals("关注作家", text(detail, R.id.text_careing));

        tap(detail, "collection");
        // Each toggle is polled on its label, because the label changes only after the request
        // answers.
        waitFor(() -> text(detail, R.id.text_collection).equals("已收藏"));
        assertEquals("已收藏该文章", lastToast());
        tap(detail, "careing");
        waitFor(() -> text(detail, R.id.text_careing).equals("已关注"));
        assertEquals("已关注该作家", lastToast());

        // the next read, on a new screen, shows the same
        MiniDetailActivity again = openArticle(1);
        // A second screen on article 1 reads its state afresh, so 已收藏 and 已关注 here show that the
        // state was kept, not just redrawn.
        assertEquals("已收藏", text(again, R.id.text_collection));
        assertEquals("已关注", text(again, R.id.text_careing));

        // Tapping again undoes both, leaving article 1 neither collected nor followed.
        tap(again, "collection");
        waitFor(() -> text(again, R.id.text_collection).equals("收藏"));
        assertEquals("已取消收藏", lastToast());
        tap(again, "careing");
        waitFor(() -> text(again, R.id.text_careing).equals("关注作家"));
        assertEquals("已取消关注", lastToast());
    }

    @Test
    public void sharingReportsAndMoreByTheAuthorOpensTheirList() {
        logIn("13900000000", "123456");
        final MiniDetailActivity detail = openArticle(0);
        tap(detail, "share");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_share).getVisibility());
        // tenc_share fails at once, so its toast is checked without waiting.
        tap(detail, "tenc_share");
        assertEquals("分享失败", lastToast());
        // The toast record is cleared so that the wait below can only be met by the later toast
        // from share_wx.
        ShadowToast.reset();
        tap(detail, "share_wx");
        waitFor(() -> "分享失败".equals(lastToast()));

        tap(detail, "share_dismiss");
        // look_more opens the author's own list, titled with the author's name and holding four
        // articles.
        tap(detail, "look_more");
        MiniListActivity authorList = opened(detail, MiniListActivity.class);
        assertEquals("时尚编辑部", text(authorList, R.id.text_title));
        final RecyclerView list = (RecyclerView) authorList.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(visibleTexts(row(list, 3)).contains("小礼服的场合指南"));
    }

    @Test
    public void aGuestIsSentToLogInFirst() {
        MiniDetailActivity detail = openArticle(0);
        // No login here. The share panel is opened first so its share_wx target can be tapped, and
        // each guarded action, the like button included, starts LoginActivity instead.
        tap(detail, "share");
        for (String handler : new String[]{"collection", "careing", "share_wx"}) {
            tap(detail, handler);
            started(detail, LoginActivity.class);
        }
        detail.findViewById(R.id.btn_like).performClick();
        started(detail, LoginActivity.class);
    }

    @Test
    public void opusPageOpens() {
        // Only the page's layout is checked: the icon is visible and laid out with a positive
        // width, and back finishes the screen.
        OpusListActivity opus = Robolectric.buildActivity(OpusListActivity.class).setup().get();
        assertEquals(View.VISIBLE, opus.findViewById(R.id.about_us_icon).getVisibility());
        assertTrue(opus.findViewById(R.id.about_us_icon).getLayoutParams().width > 0);
        tap(opus, "back");
        assertTrue(opus.isFinishing());
    }
}
