/*
 * Sends one seller registration: SUSER_ID with NAME, SEX, ADDRESS, ZY and EMAIL is forwarded
 * unchanged, in that order, to Api.getDefault().register_seller, and the result is composed with
 * RxSchedulers.io_main.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.RegisterSellerContract;

import io.reactivex.Flowable;

public class RegisterSellerModel implements RegisterSellerContract.Model {
    @Override
    public Flowable<BaseBean> register_seller(String SUSER_ID, String NAME, String SEX, String ADDRESS, String ZY, String EMAIL) {
        return Api.getDefault()
                .register_seller(SUSER_ID, NAME, SEX, ADDRESS, ZY, EMAIL)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
