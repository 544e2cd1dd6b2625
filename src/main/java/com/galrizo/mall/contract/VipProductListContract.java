/*
 * Declares two requests, vip_area_banner and vip_area_list. Both return VipProductListBean, but
 * each reports through its own callback, onVipAreaBanner or onVipAreaList.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.VipProductListBean;

import io.reactivex.Flowable;

public interface VipProductListContract {
    interface Model extends BaseModel {
        Flowable<VipProductListBean> vip_area_banner(String params);

        Flowable<VipProductListBean> vip_area_list(String params);
    }

    interface View extends BaseView {
        void onVipAreaBanner(VipProductListBean bean);

        void onVipAreaList(VipProductListBean bean);
    }

    abstract class Presenter extends BasePresenter<VipProductListContract.View,
            VipProductListContract.Model> {
        /**
         * Both Presenter methods take a single type string, which the Model receives as params.
         */
        public abstract void vip_area_banner(String type);

        public abstract void vip_area_list(String type);
    }
}
