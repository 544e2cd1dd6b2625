/*
 * Backs the search screen with three keyword queries: a plain search list, a paged product search
 * and a paged article search with a page size chosen by the caller. Each forwards its strings to
 * the inherited model and hands the bean to its own view callback. Results of overlapping searches
 * are therefore told apart by callback, not by the order they arrive in. Errors only produce a
 * toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;
import com.galrizo.mall.contract.SearchListContract;

public class SearchListPersenter extends SearchListContract.Presenter {

    @Override
    public void search_list(String keyword) {
        mModel.search_list(keyword).subscribe(new RxSubscriber<SearchListBean>(mContext, false) {
            @Override
            protected void _onNext(SearchListBean searchListBean) {
                mView.onSearchList(searchListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void search_product_list(String keyword, String currentPage) {
        // currentPage is forwarded as given, so the caller keeps track of which page comes next.
        mModel.search_product_list(keyword, currentPage).subscribe(new RxSubscriber<ProductListBean>(mContext, false) {
            @Override
            protected void _onNext(ProductListBean productListBean) {
                mView.onSearchProductList(productListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void search_mini_article_list(String keyword, String currentPage, String showCount) {
        // showCount is passed straight through alongside currentPage, so the caller sets the page
        // size. search_product_list, by contrast, takes no size argument.
        mModel.search_mini_article_list(keyword, currentPage, showCount).subscribe(new RxSubscriber<MiniListBean>(mContext, false) {
            @Override
            protected void _onNext(MiniListBean miniListBean) {
                mView.onSearchArticalList(miniListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
