/*
 * Makes three searches on Api.getDefault(), each composed with RxSchedulers.io_main: the combined
 * search by keyword alone, a paged product search by keyword and currentPage, and a paged article
 * search that also takes showCount. The article search returns the same MiniListBean type that
 * FindFragment consumes.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;
import com.galrizo.mall.contract.SearchListContract;

import io.reactivex.Flowable;

/**
 * search_list goes to Api.search_goods_artical_list, the combined goods and article search.
 */
public class SearchListModel implements SearchListContract.Model {
    @Override
    public Flowable<SearchListBean> search_list(String keyword) {
        return Api.getDefault()
                .search_goods_artical_list(keyword)
                .compose(RxSchedulers.<SearchListBean>io_main());
    }

    @Override
    public Flowable<ProductListBean> search_product_list(String keyword, String currentPage) {
        return Api.getDefault()
                .search_product_list(keyword, currentPage)
                .compose(RxSchedulers.<ProductListBean>io_main());
    }

    /**
     * Unlike the product search, this one sends the page size with the request, for example "10".
     */
    @Override
    public Flowable<MiniListBean> search_mini_article_list(String keyword, String currentPage, String showCount) {
        return Api.getDefault()
                .search_mini_article_list(keyword, currentPage, showCount)
                .compose(RxSchedulers.<MiniListBean>io_main());
    }
}
