/*
 * Declares sending an SMS code to a mobile number and registering with that code, a password and
 * an invite code. The send returns a BaseBean to onSend, and the registration returns a LogRegBean
 * to onRegister.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.LogRegBean;

import io.reactivex.Flowable;

public interface RegisterContract {
    interface Model extends BaseModel {
        Flowable<BaseBean> send_sms_code(String mobile_number);

        Flowable<LogRegBean> register(String mobile_number, String sms_code, String
                user_password, String invite_code);
    }

    interface View extends BaseView {
        void onSend(BaseBean bean);

        void onRegister(LogRegBean bean);
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View,
            RegisterContract.Model> {
        public abstract void send_sms_code(String params);

        /**
         * The password comes before the code here, but the Model's register takes the code first,
         * so arguments can't be passed through in the order received.
         */
        public abstract void register(String mobile_number, String user_password, String sms_number,
                               String invite_code);
    }

}
