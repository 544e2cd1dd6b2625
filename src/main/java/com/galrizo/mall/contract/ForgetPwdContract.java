/*
 * Contract for password actions keyed by phone: sending an SMS code, changing the login password,
 * resetting it with a code and setting the withdrawal password. Each Model call answers with a
 * BaseBean, which goes to its own View callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface ForgetPwdContract {
    interface View extends BaseView {
        void onSend(BaseBean bean);

        void onChangePwd(BaseBean bean);

        void onForgetPwd(BaseBean bean);

        void onWithdrawPwd(BaseBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Takes only the phone. Its answer goes to onSend, and the code it sends is then passed as
         * the code argument of forget_pwd or withdraw_pwd.
         */
        Flowable<BaseBean> send_sms_code(String phone);

        /**
         * change_password and forget_pwd both take the phone first but report to different
         * callbacks.
         */
        Flowable<BaseBean> change_password(String phone, String old_password, String new_password);

        /**
         * Resets the login password with phone and code instead of the old password that
         * change_password takes.
         */
        Flowable<BaseBean> forget_pwd(String phone, String code, String password);

        /**
         * Takes an SMS code like forget_pwd, but sets the withdrawal password.
         */
        Flowable<BaseBean> withdraw_pwd(String phone, String code, String withdraw_pwd);
    }

    /**
     * Same four calls with the Model's parameter orders. All arguments are Strings, so a mix-up
     * still compiles.
     */
    abstract class Presenter extends BasePresenter<ForgetPwdContract.View, ForgetPwdContract.Model> {
        public abstract void send_sms_code(String phone);

        public abstract void change_password(String phone, String old_password, String new_password);

        public abstract void forget_pwd(String phone, String code, String password);

        public abstract void withdraw_pwd(String phone, String code, String withdraw_pwd);
    }
}
