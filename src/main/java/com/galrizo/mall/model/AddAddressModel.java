/*
 * Sends address create and edit requests through the shared API client, each composed with
 * RxSchedulers.io_main(). No state is kept.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddAddressContract;

import io.reactivex.Flowable;

public class AddAddressModel implements AddAddressContract.Model {
    @Override
    public Flowable<BaseBean> add_address(String SUSER_ID, String PX, String SF, String CS, String QY, String XXDZ, String XM, String SJHM) {
        return Api.getDefault()
                .add_address(SUSER_ID, PX, SF, CS, QY, XXDZ, XM, SJHM)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * SUSER_ID comes third here but first in add_address. Every argument is a String, so a call
     * that keeps add_address's order still compiles.
     */
    @Override
    public Flowable<BaseBean> edit_address(String ADDRESS_ID, String PX, String SUSER_ID, String SF, String CS, String QY, String XXDZ, String XM, String SJHM) {
        return Api.getDefault()
                .edit_address(ADDRESS_ID, PX, SUSER_ID, SF, CS, QY, XXDZ, XM, SJHM)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
