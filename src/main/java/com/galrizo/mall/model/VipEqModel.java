/*
 * Supplies the VIP equity screen with four Api requests: intro, list, user info and newest
 * message. Every method passes its single argument straight to the Api method of the same name,
 * applies RxSchedulers.io_main, and keeps nothing between calls.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.bean.VipEqIntroBean;
import com.galrizo.mall.bean.VipEqListBean;
import com.galrizo.mall.bean.VipMsgBean;
import com.galrizo.mall.contract.VipEqContract;

import io.reactivex.Flowable;

public class VipEqModel implements VipEqContract.Model {
    @Override
    public Flowable<VipEqIntroBean> vip_eq_intro(String ID) {
        return Api.getDefault()
                .vip_eq_intro(ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipEqListBean> vip_eq_list(String ID) {
        return Api.getDefault()
                .vip_eq_list(ID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * get_user_info is keyed by SUSER_ID, while the other three methods take a generic ID. Each
     * value is passed on without any check.
     */
    @Override
    public Flowable<UserInfoBean> get_user_info(String SUSER_ID) {
        return Api.getDefault()
                .get_user_info(SUSER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipMsgBean> vip_msg_new(String ID) {
        return Api.getDefault()
                .vip_msg_new(ID)
                .compose(RxSchedulers.io_main());
    }
}
