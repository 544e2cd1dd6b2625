/*
 * Drives two after-purchase flows for the buyer 13900000000 through the real screens. The first
 * submits a review from the to-review list and finds it on the product's comment page. The second
 * submits an after-sales request from the after-sales list and checks the order row afterwards.
 * Each screen is built from the intent the previous one fired, in the order a user reaches them.
 * choosePhoto answers the image selector's intent with one real PNG file, and comments looks for
 * the product's comment list among the detail's fragments.
 */
package com.galrizo.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrizo.mall.fragment.GoodsCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ordinary buyer's received and done orders: a review with a photo from the to-review list,
 * and an after-sales request from the after-sales list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ReviewAfterSalesTest extends OrderFlowSupport {

    @Test
    public void reviewWithAPhotoShowsOnTheProductAndTheOrderLeavesToReview() throws IOException {
        homeAs("13900000000");
        CartActivity cart = open(CartActivity.class);
        press(cart, "待评价");
        OrderNoCommentListActivity toReview = follow(cart, OrderNoCommentListActivity.class);
        final RecyclerView orders = (RecyclerView) toReview.findViewById(R.id.recyclerview);
        // The list must hold exactly one order before row 0 is tapped, so the button belongs to
        // that order.
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
        tap(orders, 0, R.id.btn_go_comment);

        final ShowCommentActivity comment = follow(toReview, ShowCommentActivity.class);
        assertEquals("真皮托特包", text(comment, R.id.goods_name));
        // Submitting with no text is refused before stars or photo are set, and the screen stays
        // open.
        press(comment, "提交评价");
        assertEquals("请输入评价内容", lastToast());

        choosePhoto(comment);
        // One picked path adds exactly one thumbnail to the pics row.
        assertEquals(1, ((LinearLayout) comment.findViewById(R.id.layout_pics)).getChildCount());
        comment.findViewById(R.id.img_star4).performClick();
        ((EditText) comment.findViewById(R.id.edit_comment_content)).setText("皮质柔软，容量刚好。");
        settle();
        press(comment, "提交评价");
        // Success shows as the review screen finishing, and only then is the toast checked.
        waitFor(() -> comment.isFinishing());
        assertEquals("评价成功", lastToast());

        comeBackTo(toReview);
        // With its only order reviewed, the to-review list switches to its empty layout.
        waitFor(() -> toReview.findViewById(R.id.layout_no_order).getVisibility() == View.VISIBLE);

        // the review with its four stars and its photo, among the product's comments
        GoodsDetailNewActivity product = product("p10");
        // The comment page gets its view only once it is created, so comments(product) can be null
        // at first and the condition checks that before the count.
        waitFor(() -> comments(product) != null && comments(product).getAdapter().getItemCount() > 0);
        RecyclerView list = comments(product);
        View review = row(list, rowWith(list, "皮质柔软，容量刚好。"));
        // Star four shown and star five gone together pin the rating at exactly four.
        assertEquals(View.VISIBLE, review.findViewById(R.id.img_star4).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.img_star5).getVisibility());
        assertEquals(View.VISIBLE, review.findViewById(R.id.pic1).getVisibility());
    }

    @Test
    public void afterSalesRequestNeedsEveryFieldAndMarksTheLine() throws IOException {
        homeAs("13900000000");
        CartActivity cart = open(CartActivity.class);
        press(cart, "售后");
        OrderServiceListActivity service = follow(cart, OrderServiceListActivity.class);
        final RecyclerView orders = (RecyclerView) service.findViewById(R.id.recyclerview);
        // Two orders are listed, so the row is found by its order number rather than by position.
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        int done = rowWith(orders, "订单编号:DD1007");
        tap(orders, done, R.id.btn_service);

        final ServiceOptActivity apply = follow(service, ServiceOptActivity.class);
        assertEquals("真丝印花连衣裙", text(apply, R.id.goods_name));
        // name and phone come filled with the user's
        EditText name = (EditText) apply.findViewById(R.id.edit_name);
        EditText phone = (EditText) apply.findViewById(R.id.edit_phone);
        assertEquals("王明", name.getText().toString());
        assertEquals("13900000000", phone.getText().toString());
        // Each submit checks one field at a time: the description first, then the contact name,
        // then the phone, so each field is emptied only after the ones before it are filled.
        press(apply, "提交申请");
        assertEquals("请填写问题描述", lastToast());
        ((EditText) apply.findViewById(R.id.edit_description)).setText("尺码偏小，想换大一码。");
        name.setText("");
        press(apply, "提交申请");
        assertEquals("请填写联系人", lastToast());
        name.setText("王明");
        phone.setText("");
        press(apply, "提交申请");
        assertEquals("请填写联系电话", lastToast());
        phone.setText("13900000000");

        press(apply, "换货");
        choosePhoto(apply);
        assertEquals(1, ((LinearLayout) apply.findViewById(R.id.layout_pics)).getChildCount());
        settle();
        press(apply, "提交申请");
        waitFor(() -> apply.isFinishing());
        assertEquals("申请已提交", lastToast());

        comeBackTo(service);
        // The row is looked up again on every poll because the adapter rebinds its rows after the
        // list reloads.
        waitFor(() -> text(row(orders, rowWith(orders, "订单编号:DD1007")), R.id.btn_service).equals("已申请"));
        assertFalse(row(orders, rowWith(orders, "订单编号:DD1007")).findViewById(R.id.btn_service).isEnabled());
    }

    /** The comment list of the detail's third page, once that page has its view. */
    private static RecyclerView comments(GoodsDetailNewActivity product) {
        // Returns the first GoodsCommentFragment that already has a view, and null when none does,
        // which lets a caller keep polling.
        for (Fragment f : product.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsCommentFragment && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    /** 添加图片 opens the image selector, which hands back one picture file. */
    private static void choosePhoto(Activity screen) throws IOException {
        press(screen, "添加图片");
        // getNextStartedActivity removes the intent from the queue, so this must be the selector's
        // intent and no other start can come between.
        Intent selector = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        File picture = File.createTempFile("photo", ".png");
        picture.deleteOnExit();
        // A 60 by 40 RGB image makes the file a decodable PNG rather than an empty file, and
        // deleteOnExit removes it when the JVM ends.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        Intent result = new Intent();
        result.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths);
        // receiveResult hands the screen's onActivityResult RESULT_OK with a list of one path
        // under EXTRA_RESULT, matched to the selector intent as the request.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, result);
    }
}
