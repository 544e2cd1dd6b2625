/*
 * Robolectric tests that drive the product detail screen end to end: a guest opens it from the
 * home grid, gets sent to log in, then adds to the cart, buys now, collects, comments with photos,
 * replies and asks customer service. Each test builds the activities itself, reads the intent each
 * screen starts and feeds login results back by hand, so no real navigation takes place.
 * Server-side effects are checked by querying the Api directly (cartOf, collectionOf). The tests
 * share the stored user id, which the before-hook clears. They also share the RxJava plugin hooks,
 * which the comment test overrides and the after-hook resets.
 */
package com.galrizo.mall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.GoodsStyleBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.utils.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product detail (GoodsDetailNewActivity, opened from the home grid): the product, its
 * pictures and parameters, colour/size/quantity into the cart or into "buy now", collecting;
 * its comments (GoodsCommentFragment, ProductCommentReplyActivity) and customer service
 * (CustomerActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProductDetailTest extends MallTestSupport {

    /**
     * Gives picture() real files to write PNGs into; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every test starts as a guest, so the first action that needs a user must route through
     * logInAt.
     */
    @Before
    public void guest() {
        SPHelper.setSuserId("");
    }

    /**
     * Undoes the io scheduler override the comment test installs, so a failing assertion there
     * cannot leave later tests running io work on its executor.
     */
    @After
    public void ownSchedulers() {
        RxJavaPlugins.reset();
    }

    /** The home, then a tap on the grid's product at the adapter position (after the header). */
    private static GoodsDetailNewActivity openFromHome(int position) {
        // The app is entered through its loading screen as on a real launch, before the home is
        // built directly.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Drains the intent the loading screen started so that the intent read after the grid tap
        // is the detail's and not this one.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The count check below needs more than position + 1 items, so rows 0..position exist plus
        // at least one more; with the header at 0 and the load-more row last, position is then a
        // real product. Position 1 is the first product.
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerview);
        // the header, the products, the load-more row
        waitFor(() -> grid.getAdapter().getItemCount() > position + 1);
        // The row has to be scrolled into view and laid out, or findViewHolderForAdapterPosition
        // would have no holder to click.
        grid.scrollToPosition(position);
        settle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        // The detail is built from the exact intent the home started, so it gets the same extras
        // the home put in.
        final GoodsDetailNewActivity screen = Robolectric.buildActivity(GoodsDetailNewActivity.class, detail).setup().get();
        // baseBean is set once the product answer arrives; the looper is then idled so the UI work
        // posted after it runs before the caller reads the views.
        waitFor(() -> screen.baseBean != null);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given string;
     * the first match wins and null means none was found.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the first view showing exactly this text anywhere in the window. The looper is idled
     * afterwards so click handlers' posted work and toasts are done before the next assertion.
     */
    private static void click(Activity activity, String text) {
        byText(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The pager's pages as the tests use them: 0 pictures, 1 parameters, 2 comments.
     */
    private static Fragment page(Activity detail, int index) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The login screen the activity just started (for a result): the user logs in there. */
    private static void logInAt(Activity from, String phone) {
        Intent login = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.edit_username)).setText(phone);
        ((EditText) screen.findViewById(R.id.edit_password)).setText("123456");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> screen.isFinishing());
        // Without this step the caller would never learn the login happened and would keep
        // treating the user as a guest.
        shadowOf(from).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Reads the cart straight from the Api instead of from a screen, so the check sees what the
     * server stored.
     */
    private static List<CartListBean.CartListBaseBean> cartOf(String userId) {
        return Api.getDefault().get_cart(userId).blockingFirst().getResultList();
    }

    /**
     * Only product ids are kept, which is enough for the contains checks.
     */
    private static List<String> collectionOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (ProductListBean.ProductBaseBean p : Api.getDefault().goods_collection_list(userId).blockingFirst().getResultList()) {
            ids.add(p.getPRODUCT_ID());
        }
        return ids;
    }

    @Test
    public void detailShowsTheProductAndPutsTheChoiceInTheCart() {
        final GoodsDetailNewActivity detail = openFromHome(1);
        assertEquals("真丝印花连衣裙", text(detail, R.id.text_goods_name));
        assertEquals("￥1280", text(detail, R.id.text_goods_price));
        assertEquals("收藏", text(detail, R.id.text_collection));
        // pictures, parameters
        ViewGroup pictures = (ViewGroup) page(detail, 0).getView().findViewById(R.id.layout_pic_detail);
        // The first product has three detail pictures and six parameter rows.
        assertEquals(3, pictures.getChildCount());
        ListView config = (ListView) page(detail, 1).getView().findViewById(R.id.lv_config);
        assertEquals(6, config.getAdapter().getCount());

        // a guest is sent to log in first, then comes back to the product
        click(detail, "加入购物车");
        // Tapping as a guest goes to login without opening the colour/size panel; after the login
        // it is still closed, and only the next tap opens it.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_spec).getVisibility());
        logInAt(detail, "13900000000");
        assertEquals(View.GONE, detail.findViewById(R.id.rl_spec).getVisibility());

        click(detail, "加入购物车");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_spec).getVisibility());
        assertTrue(visibleTexts(detail).containsAll(java.util.Arrays.asList("黑色", "藏青", "S", "M", "L")));
        click(detail, "确定");
        // The panel checks the colour first: confirming with nothing chosen names the colour, and
        // after a colour it names the size.
        assertEquals("请选择颜色", lastToast());
        click(detail, "藏青");
        click(detail, "确定");
        assertEquals("请选择规格", lastToast());
        click(detail, "M");
        click(detail, "+");
        click(detail, "+");
        click(detail, "-");
        // The quantity starts at 1, so plus, plus, minus leaves 2.
        assertEquals("2", text(detail, R.id.text_number));
        click(detail, "确定");
        waitFor(() -> "已加入购物车".equals(lastToast()));
        // u2 is the user id the test expects for 13900000000, the phone it logged in with.
        CartListBean.CartListBaseBean line = cartOf("u2").get(0);
        assertEquals("p01", line.getPRODUCTID());
        assertEquals("藏青", line.getYS());
        assertEquals("M", line.getGG());
        assertEquals("2", line.getSL());
        assertEquals("1280", line.getDJ());

        // buy now: the order confirmation gets the same choice
        click(detail, "立即购买");
        click(detail, "确定");
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("p01", ((ProductDetailBean.ProductDetailBaseBean) confirm.getSerializableExtra("bean")).getPRODUCT_ID());
        assertEquals("藏青", ((GoodsStyleBean) confirm.getSerializableExtra("colorBean")).getValue());
        assertEquals("M", ((GoodsStyleBean) confirm.getSerializableExtra("typeBean")).getValue());
        assertEquals("2", confirm.getStringExtra("number"));
        // The confirmation screen is built from that intent to check the extras are shown as text.
        Activity order = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        assertTrue(visibleTexts(order).containsAll(java.util.Arrays.asList("真丝印花连衣裙", "颜色:藏青", "大小:M", "x 2")));
    }

    @Test
    public void aMemberPutsTheVipPriceToTheCentInTheCart() {
        OrderFlowSupport.homeAs("13800000000");
        GoodsDetailNewActivity detail = OrderFlowSupport.product("p06");
        // The detail shows 399, but the cart line below stores 359.1, which is 399 × 0.9, kept to
        // the cent.
        assertEquals("￥399", text(detail, R.id.text_goods_price));
        click(detail, "加入购物车");
        click(detail, "黑色");
        click(detail, "M");
        click(detail, "+");
        click(detail, "确定");
        waitFor(() -> "已加入购物车".equals(lastToast()));
        assertEquals("359.1", cartOf("u1").get(0).getDJ());
        click(detail, "购物车");
        final CartActivity cart = OrderFlowSupport.follow(detail, CartActivity.class);
        // Going from quantity 2 to 9 raises the total by 3651.9 − 1138.2 = 2513.7, which is 7 ×
        // 359.1, so the extra pieces are priced at the VIP price with no rounding loss.
        waitFor(() -> "合计: ￥1138.2".equals(text(cart, R.id.text_total_price)));
        assertTrue(visibleTexts(cart).contains("￥359.1"));

        // nine of them: the cart and the confirmation still add up to the cent
        RecyclerView lines = (RecyclerView) cart.findViewById(R.id.recyclerview);
        // Tapping the quantity of the first cart line opens a dialog for typing a number.
        OrderFlowSupport.tap(lines, 0, R.id.text_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_number)).setText("9");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "合计: ￥3651.9".equals(text(cart, R.id.text_total_price)));
        click(cart, "结算");
        final OrderConfirmListActivity confirm = OrderFlowSupport.follow(cart, OrderConfirmListActivity.class);
        waitFor(() -> "￥3651.9".equals(text(confirm, R.id.total_price)));
    }

    @Test
    public void aMemberBuysNowAtTheVipPriceToTheCent() {
        OrderFlowSupport.homeAs("13800000000");
        GoodsDetailNewActivity detail = OrderFlowSupport.product("p06");
        // Two plus taps from the starting quantity of 1 give 3, and 3 × 359.1 = 1077.3 for both
        // the line total and the order total.
        for (String word : new String[]{"立即购买", "卡其", "S", "+", "+", "确定"}) {
            click(detail, word);
        }
        final OrderConfirmActivity confirm = OrderFlowSupport.follow(detail, OrderConfirmActivity.class);
        // The address is filled in by an asynchronous load; the totals are read only after it
        // arrives.
        waitFor(() -> !text(confirm, R.id.text_address_detail).isEmpty());
        assertEquals("x 3", text(confirm, R.id.text_goods_number));
        assertEquals("￥1077.3", text(confirm, R.id.text_total_price));
        assertEquals("￥1077.3", text(confirm, R.id.total_price));

        click(confirm, "提交订单");
        waitFor(() -> confirm.isFinishing());
        RecyclerView orders = (RecyclerView) OrderFlowSupport.open(OrderNoPayListActivity.class).findViewById(R.id.recyclerview);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        // The new order is found by its product name among the unpaid orders, and its row must
        // show the VIP unit price.
        View order = OrderFlowSupport.row(orders, OrderFlowSupport.rowWith(orders, "九分阔腿裤"));
        assertTrue(visibleTexts(order).contains("359.1"));
    }

    @Test
    public void collectingTogglesTheProductInTheCollection() {
        final GoodsDetailNewActivity detail = openFromHome(3);
        assertEquals("羊毛混纺针织衫", text(detail, R.id.text_goods_name));
        click(detail, "收藏");
        logInAt(detail, "13900000000");
        // the detail reloads for the user first; a tap before that answer races it
        settle();

        click(detail, "收藏");
        waitFor(() -> "已收藏".equals(text(detail, R.id.text_collection)));
        assertEquals("收藏成功", lastToast());
        assertTrue(collectionOf("u2").contains("p03"));

        click(detail, "已收藏");
        waitFor(() -> "收藏".equals(text(detail, R.id.text_collection)));
        assertEquals("已取消收藏", lastToast());
        assertFalse(collectionOf("u2").contains("p03"));
    }

    /**
     * Writes a 40 × 40 PNG filled with one colour so the image chooser result points at real,
     * decodable files.
     */
    private File picture(String name, int colour) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The fragment's own view with the id, among its top-level children. */
    private static View own(View fragmentView, int id) {
        ViewGroup root = (ViewGroup) fragmentView;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static RecyclerView comments(Activity detail) {
        return (RecyclerView) page(detail, 2).getView().findViewById(R.id.recyclerview);
    }

    /**
     * The looper is idled first so rows for newly added comments are laid out. Only attached
     * children are searched, so the wanted comment must be on screen; otherwise the assertion
     * error fires.
     */
    private static View commentRow(RecyclerView list, String content) {
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.text_content)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    private static String rowText(RecyclerView list, String content, int id) {
        return ((TextView) commentRow(list, content).findViewById(id)).getText().toString();
    }

    @Test
    public void commentsAreListedLikedAndWrittenWithPictures() throws Exception {
        final GoodsDetailNewActivity detail = openFromHome(1);
        final RecyclerView list = comments(detail);
        // The first product starts with two comments, and the fabric comment has one like.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", rowText(list, "面料很舒服，印花也好看。", R.id.say_good_nummer));

        // a guest's question is refused; a guest's comment goes to the login first
        View commentView = page(detail, 2).getView();
        final EditText box = (EditText) commentView.findViewById(R.id.text_comment_content);
        box.setText("有现货吗？");
        commentView.findViewById(R.id.text_ask).performClick();
        // A guest's question fails with a toast rather than a login screen, while a guest's
        // comment below does open the login.
        waitFor(() -> "提交失败".equals(lastToast()));
        commentView.findViewById(R.id.text_comment).performClick();
        logInAt(detail, "13900000000");

        // like, dislike, and taking the like back
        commentRow(list, "M码适合多高的人？").findViewById(R.id.finger_up).performClick();
        waitFor(() -> "1".equals(rowText(list, "M码适合多高的人？", R.id.say_good_nummer)));
        assertEquals("点赞成功", lastToast());
        commentRow(list, "M码适合多高的人？").findViewById(R.id.finger_down).performClick();
        waitFor(() -> "1".equals(rowText(list, "M码适合多高的人？", R.id.say_bad_nummer)));
        assertEquals("踩成功", lastToast());
        commentRow(list, "M码适合多高的人？").findViewById(R.id.finger_up).performClick();
        waitFor(() -> "0".equals(rowText(list, "M码适合多高的人？", R.id.say_good_nummer)));
        assertEquals("已取消点赞", lastToast());

        // empty text is refused
        box.setText("");
        commentView.findViewById(R.id.text_comment).performClick();
        // The empty check happens before any request, so the toast is already there without
        // waiting.
        assertEquals("请输入评论或提问的内容", lastToast());

        // three photos from the picture chooser, the third deleted while they upload, then the comment
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        commentView.findViewById(R.id.img_camera).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), chooser.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("a.png", 0xFFC9A27E).getAbsolutePath());
        chosen.add(picture("b.png", 0xFF8FA9C7).getAbsolutePath());
        chosen.add(picture("c.png", 0xFF7EC99A).getAbsolutePath());
        // the uploads wait on one held thread until the third photo is deleted
        CountDownLatch held = new CountDownLatch(1);
        ExecutorService uploads = Executors.newSingleThreadExecutor();
        uploads.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // From here on io work runs on the held executor instead of the real io pool.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(uploads));
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        // the chosen pictures show under the list (the rows of the list have their own)
        final View row1 = own(commentView, R.id.layout_pic_1);
        waitFor(() -> row1.getVisibility() == View.VISIBLE && row1.findViewById(R.id.pic3).getVisibility() == View.VISIBLE);
        row1.findViewById(R.id.pic3).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Releasing the latch lets the queued uploads run. The plugin is reset right away so later
        // io work uses the normal scheduler again.
        held.countDown();
        uploads.shutdown();
        RxJavaPlugins.reset();
        // After the delete, the second picture stays and only the third slot is hidden.
        assertEquals(View.VISIBLE, row1.findViewById(R.id.pic2).getVisibility());
        assertEquals(View.GONE, row1.findViewById(R.id.pic3).getVisibility());
        // Gives the released uploads time to complete before the comment is sent, so it carries
        // the two remaining pictures.
        settle();
        box.setText("颜色很正，上身显瘦。");
        commentView.findViewById(R.id.text_comment).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("提交成功", lastToast());
        // A successful post clears the input box.
        assertEquals("", box.getText().toString());
        View mine = commentRow(list, "颜色很正，上身显瘦。");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_pic_1).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.pic2).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.pic3).getVisibility());
        // Two pictures fit in the first picture row, so the second row stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_pic_2).getVisibility());

        // a question
        box.setText("有没有XL码？");
        commentView.findViewById(R.id.text_ask).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // the photos went with the comment, not again with the question
        assertEquals(View.GONE, commentRow(list, "有没有XL码？").findViewById(R.id.layout_pic_1).getVisibility());
    }

    @Test
    public void repliesAreShownAndSent() {
        final GoodsDetailNewActivity detail = openFromHome(1);
        final RecyclerView list = comments(detail);
        // At least two comments are needed so the fabric comment is in the list.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        commentRow(list, "面料很舒服，印花也好看。").findViewById(R.id.reply_icon).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductCommentReplyActivity.class.getName(), open.getComponent().getClassName());
        final Activity reply = Robolectric.buildActivity(ProductCommentReplyActivity.class, open).setup().get();
        assertEquals("面料很舒服，印花也好看。", text(reply, R.id.text_content));
        final RecyclerView replies = (RecyclerView) reply.findViewById(R.id.recyclerview);
        // The fabric comment already has one reply.
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(reply).contains("同感，版型也好。"));

        // a guest is sent to log in
        EditText box = (EditText) reply.findViewById(R.id.edit_reply_content);
        box.setText("谢谢分享");
        click(reply, "回复");
        logInAt(reply, "13800000000");

        // The empty-text check also happens without a request, so its toast is there at once.
        box.setText("");
        click(reply, "回复");
        assertEquals("请输入回复内容", lastToast());
        box.setText("谢谢分享");
        click(reply, "回复");
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("回复成功", lastToast());
        assertTrue(visibleTexts(reply).contains("谢谢分享"));
        // The reply screen sets result code 100 after a successful reply.
        assertEquals(100, shadowOf(reply).getResultCode());
    }

    @Test
    public void customerServiceSendsTheQuestion() {
        final GoodsDetailNewActivity detail = openFromHome(2);
        click(detail, "客服");
        logInAt(detail, "13900000000");
        click(detail, "客服");
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), open.getComponent().getClassName());
        final Activity customer = Robolectric.buildActivity(CustomerActivity.class, open).setup().get();
        assertEquals("法式碎花连衣裙", text(customer, R.id.goods_name));

        // Submitting with nothing typed is refused with a toast and no request.
        click(customer, "提交");
        assertEquals("请输入你需要帮助的内容", lastToast());
        ((EditText) customer.findViewById(R.id.edit_feedback_content)).setText("什么时候发货？");
        // The counter shows typed characters out of 200; the question has 7 characters including
        // the question mark, hence 7/200.
        assertEquals("7/200", text(customer, R.id.text_number_info));
        click(customer, "提交");
        // A successful submit finishes the screen with result code 100.
        waitFor(() -> customer.isFinishing());
        assertEquals("提交成功", lastToast());
        assertEquals(100, shadowOf(customer).getResultCode());
    }
}
