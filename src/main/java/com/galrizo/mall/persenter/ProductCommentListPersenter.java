/*
 * Forwards each comment-screen request to the inherited model and routes the single result to a
 * matching callback on the inherited view, while any error message becomes a short toast. Each
 * request method follows the same pattern: call mModel, subscribe an RxSubscriber built with
 * mContext, pass the bean to mView in _onNext, and show the message in _onError. Image uploads are
 * the one case that keeps its subscription. It is added to uploads so that
 * product_comment_upload_image_cancel can dispose every pending upload at once. The other requests
 * keep nothing, so nothing here stops them once they have started.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ProductCommentListContract;

import io.reactivex.disposables.CompositeDisposable;

public class ProductCommentListPersenter extends ProductCommentListContract.Presenter {
    /**
     * Holds only the subscriptions made by product_comment_upload_image. clear() disposes them but
     * leaves the container usable, so uploads can start again after a cancel.
     */
    private final CompositeDisposable uploads = new CompositeDisposable();

    @Override
    public void product_comment_list(String PRODUCT_ID, String USER_ID) {
        // Failure goes only to a toast, so the view gets no callback on error and must not wait on
        // one to reset a loading state.
        mModel.product_comment_list(PRODUCT_ID, USER_ID).subscribe(new RxSubscriber<ProductCommentListBean>(mContext, false) {
            @Override
            protected void _onNext(ProductCommentListBean productCommentListBean) {
                mView.onProductCommentList(productCommentListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void product_comment_send(String PRODUCT_ID, String USER_ID, String CONTENT, String TYPE, String REPLY_USER_ID, String PICT_1, String PICT_2, String PICT_3, String PICT_4, String PICT_5, String PICT_6, String PICT_7, String PICT_8, String PICT_9) {
        // The nine picture values are passed through unchanged, in order from PICT_1 to PICT_9.
        // Nothing here checks which slots are filled, so empty slots carry whatever the caller
        // supplies.
        mModel.product_comment_send(PRODUCT_ID, USER_ID, CONTENT, TYPE, REPLY_USER_ID, PICT_1, PICT_2, PICT_3, PICT_4, PICT_5, PICT_6, PICT_7, PICT_8, PICT_9)
                .subscribe(new RxSubscriber<BaseBean>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onProductCommentSend(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void product_comment_upload_image(String pic, String devicePhoto) {
        // subscribeWith returns the subscriber it was given, which is what lets it be added to
        // uploads. The other methods call subscribe without keeping anything, so they cannot be
        // cancelled from here.
        uploads.add(mModel.product_comment_upload_image(pic, devicePhoto).subscribeWith(new RxSubscriber<UploadImageBean>(mContext, false) {
            @Override
            protected void _onNext(UploadImageBean uploadImageBean) {
                mView.onProductCommentUploadImage(uploadImageBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        }));
    }

    @Override
    public void product_comment_upload_image_cancel() {
        // Disposes every upload still tracked, so a cancelled upload no longer reaches
        // onProductCommentUploadImage.
        uploads.clear();
    }

    @Override
    public void product_comment_reply_list(String COMMENT_ID) {
        mModel.product_comment_reply_list(COMMENT_ID).subscribe(new RxSubscriber<ProductCommentReplyListBean>(mContext, false) {
            @Override
            protected void _onNext(ProductCommentReplyListBean productCommentReplyListBean) {
                mView.onProductCommentReplyList(productCommentReplyListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void product_comment_like(String COMMENT_ID, String USER_ID) {
        // Like and dislike take the same arguments and differ only in the model call and the view
        // callback they reach, so the view tells their results apart by callback.
        mModel.product_comment_like(COMMENT_ID, USER_ID).subscribe(new RxSubscriber<BaseBean>(mContext, false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onProductCommentLike(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void product_comment_dislike(String COMMENT_ID, String USER_ID) {
        mModel.product_comment_dislike(COMMENT_ID, USER_ID).subscribe(new RxSubscriber<BaseBean>(mContext, false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onProductCommentDislike(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void product_show_comment_send(String PRODUCT_ID, String USER_ID, String CONTENT, String TYPE, String REPLY_USER_ID, String PICT_1, String PICT_2, String PICT_3, String PICT_4, String PICT_5, String PICT_6, String PICT_7, String PICT_8, String PICT_9,String ORDER_ID,String ORDER_PRODUCT_ID,String JXHP) {
        // Does the same pass-through as product_comment_send, plus ORDER_ID, ORDER_PRODUCT_ID and
        // JXHP. Its subscriber is built with true instead of false, the same flag the register and
        // service submissions use.
        mModel.product_show_comment_send(PRODUCT_ID, USER_ID, CONTENT, TYPE, REPLY_USER_ID, PICT_1, PICT_2, PICT_3, PICT_4, PICT_5, PICT_6, PICT_7, PICT_8, PICT_9,ORDER_ID,ORDER_PRODUCT_ID,JXHP)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onProductShowCommentSend(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);

                    }
                });
    }
}
