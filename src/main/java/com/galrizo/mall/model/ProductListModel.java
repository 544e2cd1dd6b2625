/*
 * Makes six reads on Api.getDefault(), each composed with RxSchedulers.io_main: get_product_list
 * by PRONAME, CPPP and currentPage; classify_product_list by CPLX and currentPage; get_banner_list
 * by PRONAME and CPPP; home_product_list by model and product; dic_list by one BIANMA; and
 * home_form_order_list by SUSER_ID.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductListContract;

import io.reactivex.Flowable;

/**
 * Home-screen lists. get_product_list and classify_product_list share one path with different
 * filter fields.
 */
public class ProductListModel implements ProductListContract.Model {
    /**
     * currentPage travels as a string. No page size is sent, so the count per page is left to the
     * server.
     */
    @Override
    public Flowable<ProductListBean> get_product_list(String PRONAME, String CPPP, String currentPage) {
        return Api.getDefault()
                .get_product_list(PRONAME, CPPP, currentPage)
                .compose(RxSchedulers.<ProductListBean>io_main());
    }

    @Override
    public Flowable<HomeInfoBean> home_product_list(String model, String product) {
        return Api.getDefault()
                .home_product_list(model, product)
                .compose(RxSchedulers.<HomeInfoBean>io_main());
    }

    @Override
    public Flowable<DicListBean> dic_list(String BIANMA) {
        return Api.getDefault()
                .dic_list(BIANMA)
                .compose(RxSchedulers.<DicListBean>io_main());
    }

    @Override
    public Flowable<HomeFomOrderListBean> home_form_order_list(String SUSER_ID) {
        return Api.getDefault()
                .home_form_order_list(SUSER_ID)
                .compose(RxSchedulers.<HomeFomOrderListBean>io_main());
    }

    /**
     * Returns the same ProductListBean type as get_product_list but takes no page argument.
     */
    @Override
    public Flowable<ProductListBean> get_banner_list(String PRONAME, String CPPP) {
        return Api.getDefault()
                .get_banner_list(PRONAME, CPPP)
                .compose(RxSchedulers.<ProductListBean>io_main());
    }

    @Override
    public Flowable<ProductListBean> classify_product_list(String CPLX, String currentPage) {
        return Api.getDefault()
                .classify_product_list(CPLX, currentPage)
                .compose(RxSchedulers.<ProductListBean>io_main());
    }
}
