/*
 * Combines one address lookup by ADDRESS_ID with order cancel and confirm calls keyed by ORDER_ID.
 * Each is forwarded to the shared API client and composed with RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AddressInfoBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddressContract;

import io.reactivex.Flowable;

public class AddressModel implements AddressContract.Model {
    @Override
    public Flowable<AddressInfoBean> get_address(String ADDRESS_ID) {
        return Api.getDefault()
                .get_address(ADDRESS_ID)
                .compose(RxSchedulers.<AddressInfoBean>io_main());
    }

    /**
     * cancel_order and confirm_order take the same single ORDER_ID String, so choosing the wrong
     * one still compiles.
     */
    @Override
    public Flowable<BaseBean> cancel_order(String ORDER_ID) {
        return Api.getDefault()
                .cancel_order(ORDER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> confirm_order(String ORDER_ID) {
        return Api.getDefault()
                .confirm_order(ORDER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
