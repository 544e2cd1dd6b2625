/*
 * Sends a give-money request for OBJECT_ID to RECEIVE_SUSER_ID in one of two payment forms,
 * returning WxPayBean or AliPayBean. Each goes through Api.getDefault() and is composed with
 * RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.GiveMoneyContract;

import io.reactivex.Flowable;

public class GiveMoneyModel implements GiveMoneyContract.Model {
    @Override
    public Flowable<WxPayBean> give_money_wx(String OBJECT_ID, String RECEIVE_SUSER_ID, String SUSER_ID, String ZG) {
        return Api.getDefault()
                .give_money_wx(OBJECT_ID, RECEIVE_SUSER_ID, SUSER_ID, ZG)
                .compose(RxSchedulers.<WxPayBean>io_main());
    }

    /**
     * Takes the same four Strings in the same order as give_money_wx. Only the endpoint and the
     * result type differ.
     */
    @Override
    public Flowable<AliPayBean> give_money_ali(String OBJECT_ID, String RECEIVE_SUSER_ID, String SUSER_ID, String ZG) {
        return Api.getDefault()
                .give_money_ali(OBJECT_ID, RECEIVE_SUSER_ID, SUSER_ID, ZG)
                .compose(RxSchedulers.<AliPayBean>io_main());
    }

}
