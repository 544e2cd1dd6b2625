/*
 * Drives a designer screen: paged designer search, one designer's details, like, care, and reading
 * and posting comments. Each method forwards its arguments to the model method of the same name
 * and subscribes with an RxSubscriber built on mContext. It then hands the resulting bean to one
 * view callback named after the request. The list and detail loads pass true as the subscriber's
 * second argument, while the like, care and comment calls pass false. Errors from any call are
 * shown as a short toast and never reach the view, and no state is kept between calls.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;
import com.galrizo.mall.contract.DesignerListContract;

public class DesignerListPersenter extends DesignerListContract.Presenter {

    @Override
    public void designer_list(String NAME, String BRAND, String currentPage, String showCount) {
        // currentPage and showCount stay strings and are not checked here, and this class holds no
        // page state. A caller loading the next page therefore supplies the new currentPage
        // itself, for example "1" then "2" with the same showCount.
        mModel.designer_list(NAME, BRAND, currentPage, showCount)
                .subscribe(new RxSubscriber<DesignerListBean>(mContext,true) {
                    @Override
                    protected void _onNext(DesignerListBean bean) {
                        mView.onDesignerList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }


    @Override
    public void get_designer_info(String SUSER_ID, String DESIGNER_ID) {
        mModel.get_designer_info(SUSER_ID, DESIGNER_ID)
                .subscribe(new RxSubscriber<DesignerInfoBean>(mContext,true) {
                    @Override
                    protected void _onNext(DesignerInfoBean bean) {
                        mView.onGetDesignerInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void designer_like(String DESIGNER_ID) {
        // Only DESIGNER_ID is sent for a like, while designer_care below also sends SUSER_ID. Both
        // return a plain BaseBean for the view to inspect.
        mModel.designer_like(DESIGNER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext,false) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onDesignerLike(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void designer_care(String SUSER_ID, String DESIGNER_ID) {
        mModel.designer_care(SUSER_ID, DESIGNER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext,false) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onDesignerCare(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void designer_comments(String DESIGNER_ID, String LYZT) {
        // LYZT is passed through unchanged alongside DESIGNER_ID, and the comment list bean
        // reaches onDesignerComments.
        mModel.designer_comments(DESIGNER_ID, LYZT)
                .subscribe(new RxSubscriber<DesignerCommentListBean>(mContext,false) {
                    @Override
                    protected void _onNext(DesignerCommentListBean bean) {
                        mView.onDesignerComments(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void designer_send_comment(String DESIGNER_ID, String LYYH_ID, String LYNR, String LYFS) {
        // Posting reports back only a BaseBean and does not reload the comment list. Refreshing
        // that list takes a separate designer_comments call.
        mModel.designer_send_comment(DESIGNER_ID, LYYH_ID, LYNR, LYFS)
                .subscribe(new RxSubscriber<BaseBean>(mContext,false) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onDesignerSendComment(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
