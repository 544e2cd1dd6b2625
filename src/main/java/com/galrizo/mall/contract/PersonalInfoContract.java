/*
 * Declares reading a user's profile and changing its parts. get_user_info returns a Flowable of
 * UserInfoBean to onGetUserInfo. Each of the other seven requests, from edit_user_info to
 * background_upload, sends a user_id and a key_value and returns a BaseBean to a callback of its
 * own. The Presenter mirrors the Model request for request.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;

import io.reactivex.Flowable;

public interface PersonalInfoContract {
    interface Model extends BaseModel {
        /**
         * The Model calls this argument params, while the Presenter's get_user_info calls it
         * user_id.
         */
        Flowable<UserInfoBean> get_user_info(String params);

        Flowable<BaseBean> edit_user_info(String user_id, String key_value);

        Flowable<BaseBean> edit_user_sex(String user_id, String key_value);

        Flowable<BaseBean> edit_user_email(String user_id, String key_value);

        Flowable<BaseBean> edit_user_work(String user_id, String key_value);

        Flowable<BaseBean> edit_user_address(String user_id, String key_value);

        /**
         * Avatar and background uploads take key_value as a String, like the text edits, so the
         * uploaded value must already be in string form when it reaches this call.
         */
        Flowable<BaseBean> avatar_upload(String user_id, String key_value);

        Flowable<BaseBean> background_upload(String user_id, String key_value);

    }

    interface View extends BaseView {
        void onGetUserInfo(UserInfoBean bean);

        void onEditUserInfo(BaseBean bean);

        void onEditUserSex(BaseBean bean);

        void onEditUserEmail(BaseBean bean);

        void onEditUserWork(BaseBean bean);

        void onEditUserAddress(BaseBean bean);

        void onAvatarUpload(BaseBean bean);

        void onBackgroundUpload(BaseBean bean);

    }

    abstract class Presenter extends BasePresenter<PersonalInfoContract.View,
            PersonalInfoContract.Model> {
        public abstract void get_user_info(String user_id);

        public abstract void edit_user_info(String user_id, String key_value);

        public abstract void edit_user_sex(String user_id, String key_value);

        public abstract void edit_user_email(String user_id, String key_value);

        public abstract void edit_user_work(String user_id, String key_value);

        public abstract void edit_user_address(String user_id, String key_value);

        public abstract void avatar_upload(String user_id, String key_value);

        public abstract void background_upload(String user_id, String key_value);
    }
}
