/*
 * Declares product and home page requests: a paged product list, home product and form order
 * lists, a dictionary list, banners, and a category's products. get_product_list, get_banner_list
 * and classify_product_list all return ProductListBean, yet each is paired with its own callback:
 * onProductList, onBannerList or onClassifyProductList.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;

import io.reactivex.Flowable;

public interface ProductListContract {
    interface Model extends BaseModel {
        /**
         * The page number is a String here and in classify_product_list, not an int.
         */
        Flowable<ProductListBean> get_product_list(String name, String brand, String
                page);

        /**
         * home_product_list takes two strings, model and product, and returns a HomeInfoBean to
         * onHomeProductList.
         */
        Flowable<HomeInfoBean> home_product_list(String model, String product);

        /**
         * The Model names the argument params; the Presenter names it type.
         */
        Flowable<DicListBean> dic_list(String params);

        /**
         * Keyed by user_id alone, and its HomeFomOrderListBean is paired with onHomeFormOrderList.
         */
        Flowable<HomeFomOrderListBean> home_form_order_list(String user_id);

        Flowable<ProductListBean> get_banner_list(String name, String brand);

        Flowable<ProductListBean> classify_product_list(String category_id, String page);
    }

    interface View extends BaseView {
        void onProductList(ProductListBean bean);

        void onHomeProductList(HomeInfoBean bean);

        void onDicList(DicListBean bean);

        void onHomeFormOrderList(HomeFomOrderListBean bean);

        void onBannerList(ProductListBean bean);

        void onClassifyProductList(ProductListBean bean);
    }

    abstract class Presenter extends BasePresenter<ProductListContract.View,
            ProductListContract.Model> {
        public abstract void get_product_list(String name, String brand, String page);

        public abstract void home_product_list(String model, String product);

        public abstract void dic_list(String type);

        public abstract void home_form_order_list(String user_id);

        /**
         * Filters by product name and brand, the same pair get_product_list takes first.
         */
        public abstract void get_banner_list(String name, String brand);

        public abstract void classify_product_list(String category_id, String page);
    }
}
