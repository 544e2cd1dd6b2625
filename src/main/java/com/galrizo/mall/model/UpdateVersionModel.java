/*
 * Fetches version-update information for an id through the shared Api service and returns it as a
 * Flowable that already has the RxSchedulers.io_main transformer applied, so callers only need to
 * subscribe.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.UpdateBean;
import com.galrizo.mall.contract.UpdateVersionContract;

import io.reactivex.Flowable;

public class UpdateVersionModel implements UpdateVersionContract.Model {
    @Override
    public Flowable<UpdateBean> update_version(String id) {
        return Api.getDefault()
                .update_version(id)
                .compose(RxSchedulers.<UpdateBean>io_main());
    }
}
