/*
 * Fetches the ad detail for one ADVERTISING_ID through the shared API client, composed with
 * RxSchedulers.io_main(). The class holds no state.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AdDetailBean;
import com.galrizo.mall.contract.AdDetailContract;

import io.reactivex.Flowable;

public class AdDetailModel implements AdDetailContract.Model {
    @Override
    public Flowable<AdDetailBean> ad_detail(String ADVERTISING_ID) {
        return Api.getDefault()
                .ad_detail(ADVERTISING_ID)
                .compose(RxSchedulers.<AdDetailBean>io_main());
    }
}
