/*
 * Wraps the Api requests behind the VIP application flow: four numbered apply steps, a VIP info
 * lookup, gift listings, Alipay and WeChat payment requests, and the address list. Each method
 * passes its arguments to the Api method of the same name, in the same order, and composes the
 * result with RxSchedulers.io_main, so presenters can subscribe to it directly. The class keeps no
 * state, and Api.getDefault() is fetched again on every call.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.VipApplyContract;

import io.reactivex.Flowable;

public class VipApplyModel implements VipApplyContract.Model {
    @Override
    public Flowable<VipBaseBean> vip_apply_1(String VIP_NAME, String VIP_CODE, String SUSER_ID) {
        return Api.getDefault()
                .vip_apply_1(VIP_NAME, VIP_CODE, SUSER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipBaseBean> vip_apply_2(String VIP_ID, String HAS_BIRTHDAY, String BIRTHDAY, String FREE_LECTURE, String V_LIKE, String SUSER_ID) {
        return Api.getDefault()
                .vip_apply_2(VIP_ID, HAS_BIRTHDAY, BIRTHDAY, FREE_LECTURE, V_LIKE, SUSER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipBaseBean> vip_apply_3(String GRATUITY_ORDER_ID) {
        return Api.getDefault()
                .vip_apply_3(GRATUITY_ORDER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipBaseBean> vip_info(String VIP_ID) {
        return Api.getDefault()
                .vip_info(VIP_ID)
                .compose(RxSchedulers.io_main());
    }

    /**
     * zfdh is passed as the fourth argument after the address, VIP and product ids, with no change
     * or check here.
     */
    @Override
    public Flowable<VipBaseBean> vip_apply_4(String ADDRESSID, String VIP_ID, String PRODUCT_ID, String zfdh) {
        return Api.getDefault()
                .vip_apply_4(ADDRESSID, VIP_ID, PRODUCT_ID, zfdh)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipGiftListBean> vip_gift_list(String CPMK) {
        return Api.getDefault()
                .vip_gift_list(CPMK)
                .compose(RxSchedulers.io_main());
    }

    /**
     * vip_ali_pay and vip_wx_pay take the same GRATUITY_ORDER_ID but return different bean types,
     * AliPayBean and WxPayBean, so the caller chooses the payment path by choosing which method to
     * call.
     */
    @Override
    public Flowable<AliPayBean> vip_ali_pay(String GRATUITY_ORDER_ID) {
        return Api.getDefault()
                .vip_ali_pay(GRATUITY_ORDER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<WxPayBean> vip_wx_pay(String GRATUITY_ORDER_ID) {
        return Api.getDefault()
                .vip_wx_pay(GRATUITY_ORDER_ID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<AddressListBean> get_address_list(String SUSERID) {
        return Api.getDefault()
                .get_address_list(SUSERID)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<VipGiftListBean> vip_gift(String VIP_ID) {
        return Api.getDefault()
                .vip_gift(VIP_ID)
                .compose(RxSchedulers.io_main());
    }
}
