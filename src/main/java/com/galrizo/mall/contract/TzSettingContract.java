/*
 * Declares reading a user's settings list as a TzListBean, and two setters, sytz and fhtz, that
 * each send a value and return a BaseBean.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.TzListBean;

import io.reactivex.Flowable;

public interface TzSettingContract {
    interface Model extends BaseModel {
        /**
         * sytz and fhtz take the same user_id and value pair, and each reports on its own
         * callback.
         */
        Flowable<BaseBean> sytz(String user_id, String value);

        /**
         * The Model names the argument params; the Presenter's tz_setting calls it user_id.
         */
        Flowable<TzListBean> tz_setting(String params);

        Flowable<BaseBean> fhtz(String user_id, String value);

    }

    interface View extends BaseView {
        void onSytz(BaseBean bean);

        void onTz_setting(TzListBean bean);

        void onFhtz(BaseBean bean);
    }

    abstract class Presenter extends BasePresenter<TzSettingContract.View,
            TzSettingContract.Model> {
        public abstract void sytz(String user_id, String value);

        /**
         * Unlike the two setters, this takes only the user id and no value.
         */
        public abstract void tz_setting(String user_id);

        public abstract void fhtz(String user_id, String value);
    }
}
