/*
 * Provides the VIP message requests: a paged list, sending a message, replying and liking. Each
 * method forwards its String arguments unchanged and in order to the Api method of the same name,
 * and attaches RxSchedulers.io_main before returning the Flowable.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.VipMsgListBean;
import com.galrizo.mall.contract.VipMsgContract;

import io.reactivex.Flowable;

public class VipMsgModel implements VipMsgContract.Model {
    @Override
    public Flowable<VipMsgListBean> vip_msg_list(String SUSER_ID, String currentPage, String showCount) {
        return Api.getDefault()
                .vip_msg_list(SUSER_ID, currentPage, showCount)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseBean> vip_msg_send(String LYYH_ID, String LYNR) {
        return Api.getDefault()
                .vip_msg_send(LYYH_ID, LYNR)
                .compose(RxSchedulers.io_main());
    }

    /**
     * A reply carries five values, compared with two for a new message. All five go to
     * vip_msg_reply in exactly this order.
     */
    @Override
    public Flowable<BaseBean> vip_msg_reply(String LYYH_ID, String LYNR, String OBJECT_ID, String LYHFYH_ID, String LYFS) {
        return Api.getDefault()
                .vip_msg_reply(LYYH_ID, LYNR, OBJECT_ID, LYHFYH_ID, LYFS)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseBean> vip_msg_zan(String VIP_MSG_ID, String USER_ID) {
        return Api.getDefault()
                .vip_msg_zan(VIP_MSG_ID, USER_ID)
                .compose(RxSchedulers.io_main());
    }
}
