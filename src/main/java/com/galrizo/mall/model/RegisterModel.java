package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.contract.RegisterContract;

import io.reactivex.Flowable;

/**
 * The sms code request and the registration, both keyed by the phone number.
 */
public class RegisterModel implements RegisterContract.Model {
    @Override
    public Flowable<BaseBean> send_sms_code(String TELPHONE) {
        return Api.getDefault()
                .send_sms_code(TELPHONE)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Forwards the phone, the sms code, the password and the name, in that order.
     */
    @Override
    public Flowable<LogRegBean> register(String TELPHONE, String SMSCODE, String PASSWORD, String NAME) {
        return Api.getDefault()
                .register(TELPHONE, SMSCODE, PASSWORD, NAME)
                .compose(RxSchedulers.<LogRegBean>io_main());
    }
}
