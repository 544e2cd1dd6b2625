/*
 * Contract for a brand page: the Model fetches a brand's BrandBean and runs the follow operation,
 * and the View gets each answer through its own callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.BrandBean;

import io.reactivex.Flowable;

public interface BrandInfoContract {
    interface View extends BaseView {
        void onBrandInfo(BrandBean bean);
        void onBrandCareingOpt(BaseBean bean);
    }

    interface Model extends BaseModel {
        Flowable<BrandBean> brand_info(String brand_id, String user_id);
        /**
         * Takes user_id first and brand_id second, the reverse of brand_info.
         */
        Flowable<BaseBean> brand_careing_opt(String user_id, String brand_id);
    }

    /**
     * Keeps the Model's argument orders, brand_id first for brand_info and user_id first for
     * brand_careing_opt, and as every argument is a String a swap still compiles.
     */
    abstract class Presenter extends BasePresenter<BrandInfoContract.View,BrandInfoContract.Model> {
        public abstract void brand_info(String brand_id, String user_id);
        public abstract void brand_careing_opt(String user_id, String brand_id);
    }
}
