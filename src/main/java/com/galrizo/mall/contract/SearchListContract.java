/*
 * Declares three searches: a general search list, a paged product search and a paged article
 * search. Each returns its own bean type to its own View callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;

import io.reactivex.Flowable;

public interface SearchListContract {
    interface Model extends BaseModel {
        /**
         * Named params here and keyword on the Presenter; this is the only search without a page
         * argument.
         */
        Flowable<SearchListBean> search_list(String params);

        /**
         * The product search returns ProductListBean, the type ProductListContract also uses.
         */
        Flowable<ProductListBean> search_product_list(String keyword, String page);

        /**
         * The article search takes page and page_size; the product search takes a keyword and a
         * page only.
         */
        Flowable<MiniListBean> search_mini_article_list(String keyword, String page, String
                page_size);
    }

    interface View extends BaseView {
        void onSearchList(SearchListBean bean);

        void onSearchProductList(ProductListBean bean);

        /**
         * Receives the MiniListBean from search_mini_article_list.
         */
        void onSearchArticalList(MiniListBean bean);
    }

    abstract class Presenter extends BasePresenter<SearchListContract.View,
            SearchListContract.Model> {
        public abstract void search_list(String keyword);

        public abstract void search_product_list(String keyword, String page);

        public abstract void search_mini_article_list(String keyword, String page, String page_size);
    }
}
