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
         * Takes a type string instead of user_id, so the kind of operation is carried in type and
         * not in a separate method.
         */
        Flowable<BaseBean> brand_careing_opt(String brand_id, String type);
    }

    abstract class Presenter extends BasePresenter<BrandInfoContract.View,BrandInfoContract.Model> {
        public abstract void brand_info(String brand_id, String user_id);
        public abstract void brand_careing_opt(String brand_id, String type);
    }
}
