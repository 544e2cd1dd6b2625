/*
 * Loads a user's two collection lists by SUSER_ID, goods as ProductListBean and articles as
 * MiniListBean, each through the shared API client and RxSchedulers.io_main().
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.CollectionContract;

import io.reactivex.Flowable;

public class CollectionModel implements CollectionContract.Model {
    @Override
    public Flowable<ProductListBean> goods_collection_list(String SUSER_ID) {
        return Api.getDefault()
                .goods_collection_list(SUSER_ID)
                .compose(RxSchedulers.<ProductListBean>io_main());
    }

    /**
     * Returns MiniListBean, the type MiniArticleListModel.mini_article_list also returns.
     */
    @Override
    public Flowable<MiniListBean> artical_collection_list(String SUSER_ID) {
        return Api.getDefault()
                .artical_collection_list(SUSER_ID)
                .compose(RxSchedulers.<MiniListBean>io_main());
    }
}
