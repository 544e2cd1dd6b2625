/*
 * Cart data access, keyed by XDR for reads and by CART_ID for changes: fetch the cart, delete or
 * edit one entry, and read an order count. Each method forwards to Api.getDefault() and composes
 * with RxSchedulers.io_main(). Nothing is cached here, so the cart must be fetched again to see an
 * edit or a delete.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.OrderCountBean;
import com.galrizo.mall.contract.CartListContract;

import io.reactivex.Flowable;

public class CartListModel implements CartListContract.Model {
    @Override
    public Flowable<CartListBean> get_cart(String XDR) {
        return Api.getDefault()
                .get_cart(XDR)
                .compose(RxSchedulers.<CartListBean>io_main());
    }

    @Override
    public Flowable<BaseBean> del_cart(String CART_ID) {
        return Api.getDefault()
                .del_cart(CART_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * YS, GG and SL are passed as Strings in that order. A swap still compiles.
     */
    @Override
    public Flowable<BaseBean> edit_cart(String CART_ID, String YS, String GG, String SL) {
        return Api.getDefault()
                .edit_cart(CART_ID, YS, GG, SL)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<OrderCountBean> order_count(String XDR) {
        return Api.getDefault()
                .order_count(XDR)
                .compose(RxSchedulers.<OrderCountBean>io_main());
    }

}
