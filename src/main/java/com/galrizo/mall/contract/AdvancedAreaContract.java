package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AdvancedListBean;
import com.galrizo.mall.bean.AdvancedProductListBean;
import com.galrizo.mall.bean.BrandBean;

import io.reactivex.Flowable;

public interface AdvancedAreaContract {
    interface View extends BaseView {
        void onAdvancedArea(AdvancedListBean bean);
        void onAdvancedAreaProduct(AdvancedProductListBean bean);
        void onAdvancedAreaInfo(BrandBean bean);
    }

    interface Model extends BaseModel {
        Flowable<AdvancedListBean> advanced_area(String type);
        /**
         * module is passed through as a string; this contract does not fix its accepted values.
         */
        Flowable<AdvancedProductListBean> advanced_area_product(String brand_id, String module);
        /**
         * Returns BrandBean, the same type BrandInfoContract.brand_info returns, with the same
         * brand_id and user_id parameters, here in the reverse order.
         */
        Flowable<BrandBean> advanced_area_info(String user_id, String brand_id);
    }

    abstract class Presenter extends BasePresenter<AdvancedAreaContract.View,AdvancedAreaContract.Model> {
        public abstract void advanced_area(String type);
        public abstract void advanced_area_product(String brand_id, String module);
        public abstract void advanced_area_info(String user_id, String brand_id);
    }
}
