/*
 * Designer data access: a paged and filtered list, one designer's info, like and care actions, and
 * reading or posting comments. Every method takes only Strings, calls the same-named endpoint on
 * Api.getDefault() with its arguments in order, and composes the Flowable with
 * RxSchedulers.io_main(). The class keeps no state, so the caller tracks the paging position.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;
import com.galrizo.mall.contract.DesignerListContract;

import io.reactivex.Flowable;

public class DesignerListModel implements DesignerListContract.Model{
    /**
     * currentPage and showCount travel as Strings, so the caller converts numbers. For example,
     * page 2 at 10 per page is sent as "2" and "10".
     */
    @Override
    public Flowable<DesignerListBean> designer_list(String NAME, String BRAND, String currentPage, String showCount) {
        return Api.getDefault()
                .designer_list(NAME, BRAND, currentPage, showCount)
                .compose(RxSchedulers.<DesignerListBean>io_main());
    }

    @Override
    public Flowable<DesignerInfoBean> get_designer_info(String SUSER_ID, String DESIGNER_ID) {
        return Api.getDefault()
                .get_designer_info(SUSER_ID, DESIGNER_ID)
                .compose(RxSchedulers.<DesignerInfoBean>io_main());
    }

    /**
     * designer_like takes only DESIGNER_ID, while designer_care below also needs SUSER_ID.
     */
    @Override
    public Flowable<BaseBean> designer_like(String DESIGNER_ID) {
        return Api.getDefault()
                .designer_like(DESIGNER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> designer_care(String SUSER_ID, String DESIGNER_ID) {
        return Api.getDefault()
                .designer_care(SUSER_ID, DESIGNER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Reads comments for DESIGNER_ID with the given LYZT value. designer_send_comment below posts
     * with DESIGNER_ID, LYYH_ID, LYNR and LYFS in that order.
     */
    @Override
    public Flowable<DesignerCommentListBean> designer_comments(String DESIGNER_ID, String LYZT) {
        return Api.getDefault()
                .designer_comments(DESIGNER_ID, LYZT)
                .compose(RxSchedulers.<DesignerCommentListBean>io_main());
    }

    @Override
    public Flowable<BaseBean> designer_send_comment(String DESIGNER_ID, String LYYH_ID, String LYNR, String LYFS) {
        return Api.getDefault()
                .designer_send_comment(DESIGNER_ID, LYYH_ID, LYNR, LYFS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

}
