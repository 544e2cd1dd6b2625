/*
 * Sends one CONTENT string for a PRODUCT_ID and USER_ID through Api.getDefault().service_send,
 * composes it with RxSchedulers.io_main and returns the BaseBean result.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.ServiceContract;

import io.reactivex.Flowable;

public class ServiceModel implements ServiceContract.Model {
    @Override
    public Flowable<BaseBean> service_send(String PRODUCT_ID, String USER_ID, String CONTENT) {
        return Api.getDefault()
                .service_send(PRODUCT_ID, USER_ID, CONTENT)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
