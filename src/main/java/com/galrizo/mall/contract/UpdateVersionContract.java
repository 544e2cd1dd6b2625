/*
 * Declares a single update check: a version string goes to the Model, which returns a Flowable of
 * UpdateBean, and the View receives it in onUpdateVersion.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.UpdateBean;

import io.reactivex.Flowable;

public interface UpdateVersionContract {
    interface Model extends BaseModel {
        Flowable<UpdateBean> update_version(String version);
    }

    interface View extends BaseView {
        void onUpdateVersion(UpdateBean bean);

    }

    abstract class Presenter extends BasePresenter<UpdateVersionContract.View,
            UpdateVersionContract.Model> {
        /**
         * Takes the same single version string that the Model does.
         */
        public abstract void update_version(String version);
    }
}
