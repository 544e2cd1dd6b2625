/*
 * Makes six calls on Api.getDefault(), each composed with RxSchedulers.io_main. Two reads list
 * orders for XDR: get_order_list by one APPDDZT value and get_order_list2 by the two values DDZTS
 * and DDZTS2. confirm_order, cancel_order and delete_order each take only an ORDER_ID. add_cart
 * forwards ten item fields and returns a CartAddBean rather than a BaseBean.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;

import io.reactivex.Flowable;

/**
 * Orders of one buyer (XDR) and the operations on a single order, keyed by ORDER_ID.
 */
public class OrderListModel implements OrderListContract.Model {
    @Override
    public Flowable<OrderSingleListBean> get_order_list(String XDR, String APPDDZT) {
        return Api.getDefault()
                .get_order_list(XDR, APPDDZT)
                .compose(RxSchedulers.<OrderSingleListBean>io_main());
    }

    /**
     * Returns the same result type as get_order_list, so either can feed the same list handling.
     */
    @Override
    public Flowable<OrderSingleListBean> get_order_list2(String XDR, String DDZTS, String DDZTS2) {
        return Api.getDefault()
                .get_order_list2(XDR, DDZTS, DDZTS2)
                .compose(RxSchedulers.<OrderSingleListBean>io_main());
    }

    @Override
    public Flowable<BaseBean> confirm_order(String ORDER_ID) {
        return Api.getDefault()
                .confirm_order(ORDER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> cancel_order(String ORDER_ID) {
        return Api.getDefault()
                .cancel_order(ORDER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Makes the same ten-field call as ProductDetailModel.add_cart; the argument order must stay
     * in step with Api.add_cart in both.
     */
    @Override
    public Flowable<CartAddBean> add_cart(String XDR, String DYXSY, String PRODUCTID, String PRODUCTNAME, String CPGS, String YS, String GG, String SL, String DJ, String cptx) {
        return Api.getDefault()
                .add_cart(XDR, DYXSY, PRODUCTID, PRODUCTNAME, CPGS, YS, GG, SL, DJ, cptx)
                .compose(RxSchedulers.<CartAddBean>io_main());
    }

    /**
     * Takes the same single argument as cancel_order and differs only in the Api call it makes.
     */
    @Override
    public Flowable<BaseBean> delete_order(String ORDER_ID) {
        return Api.getDefault()
                .delete_order(ORDER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
