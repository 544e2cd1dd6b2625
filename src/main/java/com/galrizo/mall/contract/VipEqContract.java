package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.bean.VipEqIntroBean;
import com.galrizo.mall.bean.VipEqListBean;
import com.galrizo.mall.bean.VipMsgBean;

import io.reactivex.Flowable;

/**
 * Four independent requests, each with its own callback; vip_eq_intro takes a type, and the rest
 * take a user_id passed as params.
 */
public interface VipEqContract {
    interface Model extends BaseModel {
        Flowable<VipEqListBean> vip_eq_list(String params);

        /**
         * The same request and bean as get_user_info in PersonalInfoContract, declared again here
         * so this contract stands on its own.
         */
        Flowable<UserInfoBean> get_user_info(String params);

        Flowable<VipMsgBean> vip_msg_new(String params);

        Flowable<VipEqIntroBean> vip_eq_intro(String params);
    }

    interface View extends BaseView {
        void onVipEqList(VipEqListBean bean);

        void onGetUserInfo(UserInfoBean bean);

        void onVipMsgNew(VipMsgBean bean);

        void onVipEqIntro(VipEqIntroBean bean);
    }

    abstract class Presenter extends BasePresenter<VipEqContract.View,
            VipEqContract.Model> {
        public abstract void vip_eq_list(String user_id);

        public abstract void get_user_info(String user_id);

        public abstract void vip_msg_new(String user_id);

        public abstract void vip_eq_intro(String type);
    }

}
