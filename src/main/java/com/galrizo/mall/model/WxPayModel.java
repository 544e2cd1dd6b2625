/*
 * Builds the Flowables for WeChat and Alipay payment requests, in two forms: one keyed by a ZFDH
 * value and one keyed by an order id. Each method applies RxSchedulers.io_main before returning.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.WxPayContract;

import io.reactivex.Flowable;

public class WxPayModel implements WxPayContract.Model {
    @Override
    public Flowable<WxPayBean> wx_pay(String ZFDH) {
        return Api.getDefault()
                .wx_pay(ZFDH)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AliPayBean> ali_pay(String ZFDH) {
        return Api.getDefault()
                .ali_pay(ZFDH)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The order-based methods call Api.wx_order_pay and Api.ali_order_pay, whose names differ from
     * the names of these methods. A search for order_wx_pay in Api will find nothing.
     */
    @Override
    public Flowable<WxPayBean> order_wx_pay(String ORDER_ID) {
        return Api.getDefault()
                .wx_order_pay(ORDER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AliPayBean> order_ali_pay(String ORDER_ID) {
        return Api.getDefault()
                .ali_order_pay(ORDER_ID)
                .compose(RxSchedulers.io_main());
    }
}
