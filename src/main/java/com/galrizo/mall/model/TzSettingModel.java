/*
 * Gives the notice settings screen its contract model, with three calls that go through the shared
 * Api.getDefault(): tz_setting fetches the list for a user id, and sytz and fhtz each send a user
 * id with a key value. Each method returns the API's Flowable with RxSchedulers.io_main() composed
 * on.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.TzListBean;
import com.galrizo.mall.contract.TzSettingContract;

import io.reactivex.Flowable;

/**
 * The notice settings of one user: the list, and one switch per path.
 */
public class TzSettingModel implements TzSettingContract.Model {
    @Override
    public Flowable<BaseBean> sytz(String USER_ID, String KEY_VALUE) {
        // The API instance is looked up on every call and not kept in a field.
        return Api.getDefault()
                .sytz(USER_ID, KEY_VALUE)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<TzListBean> tz_setting(String USER_ID) {
        return Api.getDefault()
                .tz_setting(USER_ID)
                .compose(RxSchedulers.<TzListBean>io_main());
    }

    @Override
    public Flowable<BaseBean> fhtz(String USER_ID, String KEY_VALUE) {
        return Api.getDefault()
                .fhtz(USER_ID, KEY_VALUE)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
