/*
 * Makes three reads on Api.getDefault(): a paged order_form_list by keywords, currentPage and
 * showCount; the classify dictionary for one ORDERMEETING_ID; and form_order_search_list by
 * keywords1, ORDERMEETING_ID and PCOS. Each passes its strings unchanged and composes the result
 * with RxSchedulers.io_main.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormSearchContract;

import io.reactivex.Flowable;

public class OrderFormSearchModel implements OrderFormSearchContract.Model {
    /**
     * The paging values travel as strings, for example "1" and "10" for the first page of ten.
     */
    @Override
    public Flowable<OrderSearchListBean> order_form_list(String keywords, String currentPage, String showCount) {
        return Api.getDefault()
                .order_form_list(keywords, currentPage, showCount)
                .compose(RxSchedulers.<OrderSearchListBean>io_main());
    }

    @Override
    public Flowable<DicListBean> form_order_classify(String ORDERMEETING_ID) {
        return Api.getDefault()
                .form_order_classify(ORDERMEETING_ID)
                .compose(RxSchedulers.<DicListBean>io_main());
    }

    /**
     * Returns the same OrderSearchListBean type as order_form_list but takes no paging arguments.
     */
    @Override
    public Flowable<OrderSearchListBean> form_order_search_list(String keywords1, String ORDERMEETING_ID, String PCOS) {
        return Api.getDefault()
                .form_order_search_list(keywords1, ORDERMEETING_ID, PCOS)
                .compose(RxSchedulers.<OrderSearchListBean>io_main());
    }
}
