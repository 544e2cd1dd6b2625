/*
 * Single-call contract: the Model fetches an ad by ad_id as a Flowable of AdDetailBean, and the
 * View receives it through onAdDetail.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AdDetailBean;

import io.reactivex.Flowable;

public interface AdDetailContract {
    interface View extends BaseView {
        void onAdDetail(AdDetailBean bean);
    }

    interface Model extends BaseModel {
        Flowable<AdDetailBean> ad_detail(String ad_id);
    }

    abstract class Presenter extends BasePresenter<AdDetailContract.View,AdDetailContract.Model> {
        public abstract void ad_detail(String ad_id);
    }
}
