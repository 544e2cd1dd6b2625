package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.ProductListBean;

import io.reactivex.Flowable;

/**
 * Home-screen requests for product pages, dictionary, banners and classified products, each with a
 * dedicated view callback.
 */
public interface ProductListContract {
    interface Model extends BaseModel {
        Flowable<ProductListBean> get_product_list(String page, String page_size, String
                product_type);

        Flowable<HomeInfoBean> home_product_list(String page, String page_size);

        Flowable<DicListBean> dic_list(String params);

        Flowable<HomeFomOrderListBean> home_form_order_list(String params);

        /**
         * Banner, product and classified lists all share ProductListBean but return on different
         * callbacks.
         */
        Flowable<ProductListBean> get_banner_list(String banner_type, String user_id);

        Flowable<ProductListBean> classify_product_list(String product_id, String params);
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
        public abstract void get_product_list(String page, String page_size, String product_type);

        public abstract void home_product_list(String page, String page_size);

        public abstract void dic_list(String type);

        public abstract void home_form_order_list(String type);

        /**
         * The presenter names these page_type and type, and the model names them banner_type and
         * user_id; only argument position links them.
         */
        public abstract void get_banner_list(String page_type, String type);

        public abstract void classify_product_list(String type_id, String dic_value);
    }
}
