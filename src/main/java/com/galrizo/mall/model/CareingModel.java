/*
 * Loads a user's two careing lists, actors and brands. Each is keyed only by SUSER_ID and returned
 * as a Flowable composed with RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.ActorListBean;
import com.galrizo.mall.bean.BrandListBean;
import com.galrizo.mall.contract.CareingContract;

import io.reactivex.Flowable;

public class CareingModel implements CareingContract.Model {
    @Override
    public Flowable<ActorListBean> actor_careing_list(String SUSER_ID) {
        return Api.getDefault()
                .actor_careing_list(SUSER_ID)
                .compose(RxSchedulers.<ActorListBean>io_main());
    }

    /**
     * Uses the same user key as actor_careing_list. The two requests are independent and can run
     * in either order.
     */
    @Override
    public Flowable<BrandListBean> brand_careing_list(String SUSER_ID) {
        return Api.getDefault()
                .brand_careing_list(SUSER_ID)
                .compose(RxSchedulers.<BrandListBean>io_main());
    }

}
