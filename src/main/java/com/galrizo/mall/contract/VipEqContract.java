/*
 * Pairs each of four Model requests with a View callback that takes the same bean type:
 * VipEqListBean, UserInfoBean, VipMsgBean and VipEqIntroBean. The Presenter keeps each Model
 * method name.
 */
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
 * Four independent requests, each with its own callback; get_user_info takes a user_id, passed
 * to the model as params, and the rest take an id.
 */
public interface VipEqContract {
    interface Model extends BaseModel {
        Flowable<VipEqListBean> vip_eq_list(String id);

        /**
         * UserInfoBean is the same type that PersonalInfoContract's get_user_info returns, and
         * onGetUserInfo has the same name there.
         */
        Flowable<UserInfoBean> get_user_info(String params);

        /**
         * vip_msg_new returns a VipMsgBean, not the VipMsgListBean that VipMsgContract's list
         * returns.
         */
        Flowable<VipMsgBean> vip_msg_new(String id);

        Flowable<VipEqIntroBean> vip_eq_intro(String id);
    }

    interface View extends BaseView {
        void onVipEqList(VipEqListBean bean);

        void onGetUserInfo(UserInfoBean bean);

        void onVipMsgNew(VipMsgBean bean);

        void onVipEqIntro(VipEqIntroBean bean);
    }

    abstract class Presenter extends BasePresenter<VipEqContract.View,
            VipEqContract.Model> {
        public abstract void vip_eq_list(String id);

        public abstract void get_user_info(String user_id);

        public abstract void vip_msg_new(String id);

        public abstract void vip_eq_intro(String id);
    }

}
