/*
 * Loads advanced-area data in three forms: a list by ID, products for a BRAND_INFO_ID and CPMK,
 * and brand info for a user and a brand. Each call goes through Api.getDefault() and
 * RxSchedulers.io_main(), and no state is shared.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AdvancedListBean;
import com.galrizo.mall.bean.AdvancedProductListBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.contract.AdvancedAreaContract;

import io.reactivex.Flowable;

public class AdvancedAreaModel implements AdvancedAreaContract.Model{
    @Override
    public Flowable<AdvancedListBean> advanced_area(String ID) {
        return Api.getDefault()
                .advanced_area(ID)
                .compose(RxSchedulers.<AdvancedListBean>io_main());
    }

    @Override
    public Flowable<AdvancedProductListBean> advanced_area_product(String BRAND_INFO_ID, String CPMK) {
        return Api.getDefault()
                .advanced_area_product(BRAND_INFO_ID, CPMK)
                .compose(RxSchedulers.<AdvancedProductListBean>io_main());
    }

    /**
     * Returns BrandBean, the type BrandInfoModel.brand_info also returns. The argument order here
     * is SUSER_ID then BRAND_INFO_ID.
     */
    @Override
    public Flowable<BrandBean> advanced_area_info(String SUSER_ID, String BRAND_INFO_ID) {
        return Api.getDefault()
                .advanced_area_info(SUSER_ID, BRAND_INFO_ID)
                .compose(RxSchedulers.<BrandBean>io_main());
    }
}
