package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.ForgetPwdContract;

import io.reactivex.Flowable;

public class ForgetPwdModel implements ForgetPwdContract.Model {
    /**
     * Same (TELPHONE, SMSCODE, new value) shape as withdraw_pwd. A swap between the code and the
     * password still compiles.
     */
    @Override
    public Flowable<BaseBean> forget_pwd(String TELPHONE, String SMSCODE, String NEWPASSWORD) {
        return Api.getDefault()
                .forget_pwd(TELPHONE, SMSCODE, NEWPASSWORD)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> send_sms_code(String telphone) {
        return Api.getDefault()
                .send_sms_code(telphone)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Keyed by TELPHONE like the other two. The old PASSWORD precedes NEWPASSWORD.
     */
    @Override
    public Flowable<BaseBean> change_password(String TELPHONE, String PASSWORD, String NEWPASSWORD) {
        return Api.getDefault()
                .change_password(TELPHONE, PASSWORD, NEWPASSWORD)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
    /**
     * Carries an SMS code in the same way as forget_pwd.
     */
    @Override
    public Flowable<BaseBean> withdraw_pwd(String TELPHONE, String SMSCODE, String PASSWD) {
        return Api.getDefault()
                .withdraw_pwd(TELPHONE, SMSCODE, PASSWD)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

}
