package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.LogRegBean;

import io.reactivex.Flowable;

public interface LoginContract {
    interface View extends BaseView {
        void onLogin(LogRegBean bean);
    }

    interface Model extends BaseModel {
        /**
         * channel_id is sent with every login alongside phone and password; all three are plain
         * strings.
         */
        Flowable<LogRegBean> login(String phone,String password,String channel_id);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View,LoginContract.Model> {
        public abstract void login(String phone,String password,String channel_id);
    }
}
