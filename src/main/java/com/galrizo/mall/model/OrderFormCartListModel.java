/*
 * Order-form cart access through endpoints separate from CartListModel's: list by XDR, delete or
 * edit one entry by RCART_ID, and confirm with XDR, XDRXM and RCART_IDS. Each method forwards to
 * Api.getDefault() and composes with RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartFormListBean;
import com.galrizo.mall.contract.OrderFormCartListContract;

import io.reactivex.Flowable;

public class OrderFormCartListModel implements OrderFormCartListContract.Model {
    @Override
    public Flowable<CartFormListBean> order_form_cart_list(String XDR) {
        return Api.getDefault()
                .order_form_cart_list(XDR)
                .compose(RxSchedulers.<CartFormListBean>io_main());
    }
    @Override
    public Flowable<BaseBean> order_form_cart_del(String RCART_ID) {
        return Api.getDefault()
                .order_form_cart_del(RCART_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
    /**
     * ACOUNT is sent exactly as the caller gives it, as a String.
     */
    @Override
    public Flowable<BaseBean> order_form_cart_edit(String RCART_ID, String ACOUNT) {
        return Api.getDefault()
                .order_form_cart_edit(RCART_ID, ACOUNT)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
    /**
     * RCART_IDS is one String, so the caller must combine any set of entries into it before
     * confirming.
     */
    @Override
    public Flowable<BaseBean> order_form_confirm(String XDR, String XDRXM, String RCART_IDS) {
        return Api.getDefault()
                .order_form_confirm(XDR, XDRXM, RCART_IDS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

}
