/*
 * Sends a login with telphone, password and channel_id to the shared API client and returns the
 * LogRegBean Flowable, composed with RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.contract.LoginContract;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<LogRegBean> login(String telphone, String password, String channel_id) {
        return Api.getDefault()
                .login(telphone, password, channel_id)
                .compose(RxSchedulers.<LogRegBean>io_main());
    }
}
