/*
 * Handles comments on a product with calls on Api.getDefault(), each composed with
 * RxSchedulers.io_main and keeping no state. Listing takes PRODUCT_ID and USER_ID, replies are
 * listed per COMMENT_ID, and like and dislike take COMMENT_ID and USER_ID. Pictures use a separate
 * upload call that returns an UploadImageBean, while both send methods carry nine picture slots,
 * PICT_1 to PICT_9.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ProductCommentListContract;

import io.reactivex.Flowable;

/**
 * The two sends post to the same path; the order variant adds ORDER_ID, ORDER_PRODUCT_ID and JXHP.
 */
public class ProductCommentListModel implements ProductCommentListContract.Model {
    @Override
    public Flowable<ProductCommentListBean> product_comment_list(String PRODUCT_ID, String USER_ID) {
        return Api.getDefault()
                .product_comment_list(PRODUCT_ID, USER_ID)
                .compose(RxSchedulers.<ProductCommentListBean>io_main());
    }

    /**
     * All fourteen strings are forwarded in declaration order; each of the nine picture slots must
     * be passed whether or not it holds a picture.
     */
    @Override
    public Flowable<BaseBean> product_comment_send(String PRODUCT_ID, String USER_ID, String CONTENT, String TYPE, String REPLY_USER_ID, String PICT_1, String PICT_2, String PICT_3, String PICT_4, String PICT_5, String PICT_6, String PICT_7, String PICT_8, String PICT_9) {
        return Api.getDefault()
                .product_comment_send(PRODUCT_ID, USER_ID, CONTENT, TYPE, REPLY_USER_ID, PICT_1, PICT_2, PICT_3, PICT_4, PICT_5, PICT_6, PICT_7, PICT_8, PICT_9)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * The first fourteen arguments match product_comment_send in the same order, followed by the
     * three order fields; moving any one of them would shift every later field.
     */
    @Override
    public Flowable<BaseBean> product_show_comment_send(String PRODUCT_ID, String USER_ID, String CONTENT, String TYPE, String REPLY_USER_ID, String PICT_1, String PICT_2, String PICT_3, String PICT_4, String PICT_5, String PICT_6, String PICT_7, String PICT_8, String PICT_9, String ORDER_ID, String ORDER_PRODUCT_ID, String JXHP) {
        return Api.getDefault()
                .product_show_comment_send(PRODUCT_ID, USER_ID, CONTENT, TYPE, REPLY_USER_ID, PICT_1, PICT_2, PICT_3, PICT_4, PICT_5, PICT_6, PICT_7, PICT_8, PICT_9, ORDER_ID, ORDER_PRODUCT_ID, JXHP)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Sends one picture per call together with devicePhoto.
     */
    @Override
    public Flowable<UploadImageBean> product_comment_upload_image(String pic, String devicePhoto) {
        return Api.getDefault()
                .product_comment_upload_image(pic, devicePhoto)
                .compose(RxSchedulers.<UploadImageBean>io_main());
    }

    @Override
    public Flowable<ProductCommentReplyListBean> product_comment_reply_list(String COMMENT_ID) {
        return Api.getDefault()
                .product_comment_reply_list(COMMENT_ID)
                .compose(RxSchedulers.<ProductCommentReplyListBean>io_main());
    }

    /**
     * Like and dislike share one signature, so swapping the two calls would reverse the action
     * without any type error.
     */
    @Override
    public Flowable<BaseBean> product_comment_like(String COMMENT_ID, String USER_ID) {
        return Api.getDefault()
                .product_comment_like(COMMENT_ID, USER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> product_comment_dislike(String COMMENT_ID, String USER_ID) {
        return Api.getDefault()
                .product_comment_dislike(COMMENT_ID, USER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
