/*
 * Declares one seller registration request that sends six strings and returns a BaseBean to
 * onRegisterSeller.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface RegisterSellerContract {
    interface Model extends BaseModel {
        Flowable<BaseBean> register_seller(String mobile_number, String user_password, String
                invite_code, String suggest_code, String user_type, String sms_code);
    }

    interface View extends BaseView {
        void onRegisterSeller(BaseBean bean);
    }

    abstract class Presenter extends BasePresenter<RegisterSellerContract.View,
            RegisterSellerContract.Model> {
        /**
         * Takes the same six strings in the same order as the Model, from mobile_number first to
         * sms_code last, so they line up position for position.
         */
        public abstract void register_seller(String mobile_number, String user_password, String
                invite_code, String suggest_code, String user_type, String sms_code);
    }
}
