/*
 * Wraps one request: XDR and ORDERMEETING_ID are passed unchanged to
 * Api.getDefault().form_order_detail_list, and the result is composed with RxSchedulers.io_main
 * and returned.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.contract.OrderFormDetailListContract;

import io.reactivex.Flowable;

public class OrderFormDetailListModel implements OrderFormDetailListContract.Model {
    @Override
    public Flowable<OrderFormSelectListBean> form_order_detail_list(String XDR, String ORDERMEETING_ID) {
        return Api.getDefault()
                .form_order_detail_list(XDR, ORDERMEETING_ID)
                .compose(RxSchedulers.<OrderFormSelectListBean>io_main());
    }
}
