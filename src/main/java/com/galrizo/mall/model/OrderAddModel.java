/*
 * Places an order and fetches the user's address list, each via Api.getDefault() with
 * RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.contract.OrderAddContract;

import io.reactivex.Flowable;

public class OrderAddModel implements OrderAddContract.Model {
    /**
     * PRODUCTS is a single String, so the caller must combine any set of items into it before this
     * call.
     */
    @Override
    public Flowable<OrderAddBean> add_order(String XDR, String ADDRESSID, String yf, String yfwlfs, String bz, String PRODUCTS) {
        return Api.getDefault()
                .add_order(XDR, ADDRESSID, yf, yfwlfs, bz, PRODUCTS)
                .compose(RxSchedulers.<OrderAddBean>io_main());
    }

    /**
     * Sends the same request as AddressListModel.get_address_list.
     */
    @Override
    public Flowable<AddressListBean> get_address_list(String SUSERID) {
        return Api.getDefault()
                .get_address_list(SUSERID)
                .compose(RxSchedulers.<AddressListBean>io_main());
    }
}
