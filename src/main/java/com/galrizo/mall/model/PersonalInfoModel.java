/*
 * Makes one read and seven writes on Api.getDefault(), every one keyed by SUSER_ID and composed
 * with RxSchedulers.io_main. get_user_info returns a UserInfoBean. Each write sends exactly one
 * more string and returns a BaseBean, so every edit is a request of its own and no call changes
 * several fields at once.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;

import io.reactivex.Flowable;

/**
 * Each edit sends SUSER_ID and one profile field; edit_user_info carries the name.
 */
public class PersonalInfoModel implements PersonalInfoContract.Model {
    @Override
    public Flowable<UserInfoBean> get_user_info(String SUSER_ID) {
        return Api.getDefault()
                .get_user_info(SUSER_ID)
                .compose(RxSchedulers.<UserInfoBean>io_main());
    }

    @Override
    public Flowable<BaseBean> edit_user_info(String SUSER_ID, String NAME) {
        return Api.getDefault()
                .edit_user_info(SUSER_ID, NAME)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * SEX travels as a string; no range of values is checked here.
     */
    @Override
    public Flowable<BaseBean> edit_user_sex(String SUSER_ID, String SEX) {
        return Api.getDefault()
                .edit_user_sex(SUSER_ID, SEX)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> edit_user_email(String SUSER_ID, String EMAIL) {
        return Api.getDefault()
                .edit_user_email(SUSER_ID, EMAIL)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * The work field travels as ZY.
     */
    @Override
    public Flowable<BaseBean> edit_user_work(String SUSER_ID, String ZY) {
        return Api.getDefault()
                .edit_user_work(SUSER_ID, ZY)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> edit_user_address(String SUSER_ID, String ADDRESS) {
        return Api.getDefault()
                .edit_user_address(SUSER_ID, ADDRESS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * AVATAR is sent as a string, so whatever form of the image the caller produced is forwarded
     * untouched.
     */
    @Override
    public Flowable<BaseBean> avatar_upload(String SUSER_ID, String AVATAR) {
        return Api.getDefault()
                .avatar_upload(SUSER_ID, AVATAR)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Follows the same pattern as avatar_upload, but calls the Api's background_upload.
     */
    @Override
    public Flowable<BaseBean> background_upload(String SUSER_ID, String Background) {
        return Api.getDefault()
                .background_upload(SUSER_ID, Background)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
