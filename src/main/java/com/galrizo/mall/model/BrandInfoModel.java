/*
 * Fetches brand details and sends brand_careing_opt for a user and a KEY_NAME, each through the
 * shared API client and RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.contract.BrandInfoContract;

import io.reactivex.Flowable;

public class BrandInfoModel implements BrandInfoContract.Model{
    /**
     * BRAND_INFO_ID comes before SUSER_ID here, the reverse of
     * AdvancedAreaModel.advanced_area_info.
     */
    @Override
    public Flowable<BrandBean> brand_info(String BRAND_INFO_ID, String SUSER_ID) {
        return Api.getDefault()
                .brand_info(BRAND_INFO_ID, SUSER_ID)
                .compose(RxSchedulers.<BrandBean>io_main());
    }

    @Override
    public Flowable<BaseBean> brand_careing_opt(String SUSER_ID, String KEY_NAME) {
        return Api.getDefault()
                .brand_careing_opt(SUSER_ID, KEY_NAME)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
