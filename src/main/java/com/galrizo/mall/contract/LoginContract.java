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
         * version is sent with every login alongside username and password; all three are plain
         * strings.
         */
        Flowable<LogRegBean> login(String username,String password,String version);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View,LoginContract.Model> {
        public abstract void login(String username,String password,String version);
    }
}
