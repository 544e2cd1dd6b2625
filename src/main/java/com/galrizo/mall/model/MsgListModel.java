/*
 * Fetches the message list for one SUSER_ID through Api.getDefault(), composed with
 * RxSchedulers.io_main(). There is no paging or state here.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.MsgBean;
import com.galrizo.mall.contract.MsgListContract;

import io.reactivex.Flowable;

public class MsgListModel implements MsgListContract.Model {
    @Override
    public Flowable<MsgBean> msg_list(String SUSER_ID) {
        return Api.getDefault()
                .msg_list(SUSER_ID)
                .compose(RxSchedulers.<MsgBean>io_main());
    }
}
