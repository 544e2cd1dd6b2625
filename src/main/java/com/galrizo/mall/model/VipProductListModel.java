/*
 * Exposes the VIP area's product list and banner requests. Both take the same CPMK value, forward
 * it to Api and apply RxSchedulers.io_main.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.VipProductListBean;
import com.galrizo.mall.contract.VipProductListContract;

import io.reactivex.Flowable;

public class VipProductListModel implements VipProductListContract.Model {
    @Override
    public Flowable<VipProductListBean> vip_area_list(String CPMK) {
        return Api.getDefault()
                .vip_area_list(CPMK)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The banner call returns the same VipProductListBean type as the list call, so one bean class
     * reads both results.
     */
    @Override
    public Flowable<VipProductListBean> vip_area_banner(String CPMK) {
        return Api.getDefault()
                .vip_area_banner(CPMK)
                .compose(RxSchedulers.io_main());
    }
}
