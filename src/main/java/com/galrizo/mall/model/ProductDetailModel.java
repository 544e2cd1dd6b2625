/*
 * Makes the product page calls: get_product_detail by PRODUCT_ID and SUSER_ID, add_cart with ten
 * item fields returning a CartAddBean, and goods_collection_opt with SUSER_ID and KEY_NAME. Each
 * passes its arguments unchanged to Api.getDefault(), composes the result with
 * RxSchedulers.io_main and keeps no state between calls.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.ProductDetailContract;

import io.reactivex.Flowable;

public class ProductDetailModel implements ProductDetailContract.Model {
    @Override
    public Flowable<ProductDetailBean> get_product_detail(String PRODUCT_ID, String SUSER_ID) {
        return Api.getDefault()
                .get_product_detail(PRODUCT_ID, SUSER_ID)
                .compose(RxSchedulers.<ProductDetailBean>io_main());
    }

    /**
     * The ten fields go out in the order of Api.add_cart.
     */
    @Override
    public Flowable<CartAddBean> add_cart(String XDR, String DYXSY, String PRODUCTID, String PRODUCTNAME, String CPGS, String YS, String GG, String SL, String DJ, String cptx) {
        return Api.getDefault()
                .add_cart(XDR, DYXSY, PRODUCTID, PRODUCTNAME, CPGS, YS, GG, SL, DJ, cptx)
                .compose(RxSchedulers.<CartAddBean>io_main());
    }

    /**
     * Returns only a BaseBean, so the caller gets no product data back from this call.
     */
    @Override
    public Flowable<BaseBean> goods_collection_opt(String SUSER_ID, String KEY_NAME) {
        return Api.getDefault()
                .goods_collection_opt(SUSER_ID, KEY_NAME)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
