/*
 * Makes four calls on Api.getDefault(), each passing its arguments in the order given and
 * composing the result with RxSchedulers.io_main; no state is kept between them. The detail read
 * needs XDR and RESERVEPRODUCT_ID. The three writes all start with XDR and XDRXM, followed by
 * either a PRODUCTS string, a RESERVEPRODUCT_ID, or an ORDERMEETING_ID with PRODUCTS.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormDetailBean;
import com.galrizo.mall.contract.OrderFormDetailContract;

import io.reactivex.Flowable;

/**
 * One reserve product and the three ways to put it aside: cart, ready list and selection.
 */
public class OrderFormDetailModel implements OrderFormDetailContract.Model {
    @Override
    public Flowable<OrderFormDetailBean> order_form_detail(String XDR, String RESERVEPRODUCT_ID) {
        return Api.getDefault()
                .order_form_detail(XDR, RESERVEPRODUCT_ID)
                .compose(RxSchedulers.<OrderFormDetailBean>io_main());
    }

    /**
     * PRODUCTS is forwarded as one string; it is not split or checked here.
     */
    @Override
    public Flowable<BaseBean> order_form_add_cart(String XDR, String XDRXM, String PRODUCTS) {
        return Api.getDefault()
                .order_form_add_cart(XDR, XDRXM, PRODUCTS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> form_order_add_ready(String XDR, String XDRXM, String RESERVEPRODUCT_ID) {
        return Api.getDefault()
                .form_order_add_ready(XDR, XDRXM, RESERVEPRODUCT_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Of the three writes, only this one also names an ORDERMEETING_ID.
     */
    @Override
    public Flowable<BaseBean> form_order_add_select(String XDR, String XDRXM, String ORDERMEETING_ID, String PRODUCTS) {
        return Api.getDefault()
                .form_order_add_select(XDR, XDRXM, ORDERMEETING_ID, PRODUCTS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
