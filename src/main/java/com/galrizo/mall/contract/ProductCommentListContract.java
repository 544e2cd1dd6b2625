/*
 * MVP contract for a product's comments. The screen calls the Presenter, the Model returns one
 * Flowable for each server request, and the View receives each result through a matching
 * on-callback. Each request has a Model method and a Presenter method of the same name, plus one
 * View callback; the only exception is product_comment_upload_image_cancel, which exists only on
 * the Presenter and has no Model call or callback. Presenter methods return void, so results reach
 * the screen only through the View.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.UploadImageBean;

import io.reactivex.Flowable;

/**
 * Comments of one product: the list, replies, like/dislike, picture upload and the two sends (a
 * plain comment, and a comment tied to an order line).
 */
public interface ProductCommentListContract {
    /**
     * Send, like and dislike only report a status through BaseBean; the list and reply callbacks
     * carry data that the screen shows.
     */
    interface View extends BaseView {
        void onProductCommentList(ProductCommentListBean bean);

        void onProductCommentSend(BaseBean bean);

        void onProductShowCommentSend(BaseBean bean);

        void onProductCommentUploadImage(UploadImageBean bean);

        void onProductCommentReplyList(ProductCommentReplyListBean bean);

        void onProductCommentLike(BaseBean bean);

        void onProductCommentDislike(BaseBean bean);
    }

    interface Model extends BaseModel {
        /**
         * The user id goes with the product id, so the list is requested for a particular user.
         */
        Flowable<ProductCommentListBean> product_comment_list(String product_id, String user_id);

        /**
         * The nine picture slots are separate string parameters, pict_1 to pict_9, rather than a
         * list, so a caller has to pass an argument for each slot even when it sends fewer
         * pictures.
         */
        Flowable<BaseBean> product_comment_send(String product_id, String user_id, String content,
                                                String type, String reply_user_id, String pict_1,
                                                String pict_2, String pict_3, String pict_4,
                                                String pict_5, String pict_6, String pict_7,
                                                String pict_8, String pict_9);

        /**
         * Takes the same values as product_comment_send plus order_id, order_product_id and jxhp,
         * which tie the comment to one order line; its result goes to onProductShowCommentSend,
         * not onProductCommentSend.
         */
        Flowable<BaseBean> product_show_comment_send(String product_id, String user_id,
                                                     String content, String type,
                                                     String reply_user_id, String pict_1,
                                                     String pict_2, String pict_3, String pict_4,
                                                     String pict_5, String pict_6, String pict_7,
                                                     String pict_8, String pict_9, String order_id,
                                                     String order_product_id, String jxhp);

        /**
         * One picture per call; a comment with several pictures takes one upload for each before
         * the send.
         */
        Flowable<UploadImageBean> product_comment_upload_image(String pic, String device_photo);

        /**
         * Replies are fetched by comment id alone, without the user id that the list request
         * takes.
         */
        Flowable<ProductCommentReplyListBean> product_comment_reply_list(String comment_id);

        /**
         * Like and dislike are separate requests with the same arguments, each answered through
         * its own View callback.
         */
        Flowable<BaseBean> product_comment_like(String comment_id, String user_id);

        Flowable<BaseBean> product_comment_dislike(String comment_id, String user_id);
    }

    /**
     * Subclasses do the work; BasePresenter binds this contract's View and Model types.
     */
    abstract class Presenter extends BasePresenter<ProductCommentListContract.View,
            ProductCommentListContract.Model> {
        public abstract void product_comment_list(String product_id, String user_id);

        public abstract void product_comment_send(String product_id, String user_id, String content,
                                                  String type, String reply_user_id, String pict_1,
                                                  String pict_2, String pict_3, String pict_4,
                                                  String pict_5, String pict_6, String pict_7,
                                                  String pict_8, String pict_9);

        public abstract void product_show_comment_send(String product_id, String user_id,
                                                       String content, String type,
                                                       String reply_user_id, String pict_1,
                                                       String pict_2, String pict_3, String pict_4,
                                                       String pict_5, String pict_6, String pict_7,
                                                       String pict_8, String pict_9,
                                                       String order_id, String order_product_id,
                                                       String jxhp);

        public abstract void product_comment_upload_image(String pic, String device_photo);

        /**
         * Has no Model counterpart or View callback; it is declared only here on the Presenter.
         */
        public abstract void product_comment_upload_image_cancel();

        public abstract void product_comment_reply_list(String comment_id);

        public abstract void product_comment_like(String comment_id, String user_id);

        public abstract void product_comment_dislike(String comment_id, String user_id);
    }
}
