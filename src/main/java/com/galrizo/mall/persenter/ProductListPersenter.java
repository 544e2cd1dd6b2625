/*
 * Feeds the product list and home screens: six requests each call the inherited model and pass the
 * bean to their own view callback. get_product_list, get_banner_list and classify_product_list all
 * return ProductListBean but reach different callbacks, which is how the view tells which list
 * arrived. Paging is passed through: currentPage stays a string and is never parsed here. Errors
 * differ by method. get_banner_list and home_product_list call showErrorTip before toasting, while
 * the rest only toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.ProductListContract;

public class ProductListPersenter extends ProductListContract.Presenter {

    @Override
    public void get_product_list(String PRONAME, String CPPP, String currentPage) {
        mModel.get_product_list(PRONAME, CPPP, currentPage).subscribe(new RxSubscriber<ProductListBean>(mContext, false) {
            @Override
            protected void _onNext(ProductListBean productListBean) {
                mView.onProductList(productListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void get_banner_list(String PRONAME, String CPPP) {
        // This is the only request in this presenter whose subscriber gets true rather than false.
        mModel.get_banner_list(PRONAME, CPPP).subscribe(new RxSubscriber<ProductListBean>(mContext, true) {
            @Override
            protected void _onNext(ProductListBean productListBean) {
                mView.onBannerList(productListBean);
            }

            @Override
            protected void _onError(String message) {
                // Gives the view an error callback in addition to the toast, which the paged list
                // requests do not do.
                mView.showErrorTip(message);
                ToastUtils.showShortToast(mContext, message);

            }
        });
    }

    @Override
    public void dic_list(String BIANMA) {
        mModel.dic_list(BIANMA).subscribe(new RxSubscriber<DicListBean>(mContext, false) {
            @Override
            protected void _onNext(DicListBean dicListBean) {
                mView.onDicList(dicListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);

            }
        });
    }

    @Override
    public void classify_product_list(String CPLX, String currentPage) {
        // Uses the same paging argument as get_product_list but filters by CPLX alone, with
        // results routed to onClassifyProductList.
        mModel.classify_product_list(CPLX, currentPage).subscribe(new RxSubscriber<ProductListBean>(mContext, false) {
            @Override
            protected void _onNext(ProductListBean productListBean) {
                mView.onClassifyProductList(productListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void home_form_order_list(String SUSER_ID) {
        mModel.home_form_order_list(SUSER_ID).subscribe(new RxSubscriber<HomeFomOrderListBean>(mContext, false) {
            @Override
            protected void _onNext(HomeFomOrderListBean homeFomOrderListBean) {
                mView.onHomeFormOrderList(homeFomOrderListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void home_product_list(String model, String product) {
        mModel.home_product_list(model, product).subscribe(new RxSubscriber<HomeInfoBean>(mContext, false) {
            @Override
            protected void _onNext(HomeInfoBean homeInfoBean) {
                mView.onHomeProductList(homeInfoBean);
            }

            @Override
            protected void _onError(String message) {
                // Like get_banner_list, this reports the failure to the view as well as showing
                // the toast.
                mView.showErrorTip(message);
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
