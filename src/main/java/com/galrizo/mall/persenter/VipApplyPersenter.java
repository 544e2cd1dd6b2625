/*
 * Runs each step of a multi-step VIP application and the gift, address and payment requests beside
 * it. Each method passes its arguments unchanged to the mModel method of the same name and
 * subscribes an RxSubscriber. On success the parsed bean goes to one mView callback; on failure
 * the error text is shown as a short toast. mModel, mView and mContext are not declared here, so
 * they come from VipApplyContract.Presenter and must be set before any method runs. No state is
 * kept between calls, so any order the steps need is up to the caller, and results come back only
 * through the view callbacks.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.VipApplyContract;

public class VipApplyPersenter extends VipApplyContract.Presenter{
    /**
     * First application step: VIP_NAME, VIP_CODE and SUSER_ID go out as given and the VipBaseBean
     * reply goes to onVipApply1. The true flag given to RxSubscriber is used by every call in this
     * class except get_address_list.
     */
    @Override
    public void vip_apply_1(String VIP_NAME, String VIP_CODE, String SUSER_ID) {
        mModel.vip_apply_1(VIP_NAME,VIP_CODE,SUSER_ID).subscribe(new RxSubscriber<VipBaseBean>(mContext,true) {
            @Override
            protected void _onNext(VipBaseBean vipBaseBean) {
                mView.onVipApply1(vipBaseBean);
            }

            // A failure never reaches the view, only the toast, so a screen waiting on onVipApply1
            // gets no callback when the request fails.
            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Second step: all six strings go to the model as given, with no null or format check here, so
     * any validation has to happen in the view or the model.
     */
    @Override
    public void vip_apply_2(String VIP_ID, String HAS_BIRTHDAY, String BIRTHDAY, String FREE_LECTURE, String V_LIKE, String SUSER_ID) {
        mModel.vip_apply_2(VIP_ID,HAS_BIRTHDAY,BIRTHDAY,FREE_LECTURE,V_LIKE,SUSER_ID).subscribe(new RxSubscriber<VipBaseBean>(mContext,true) {
            @Override
            protected void _onNext(VipBaseBean vipBaseBean) {
                mView.onVipApply2(vipBaseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Third step is keyed only by GRATUITY_ORDER_ID, the same single argument that vip_ali_pay and
     * vip_wx_pay take.
     */
    @Override
    public void vip_apply_3(String GRATUITY_ORDER_ID) {
        mModel.vip_apply_3(GRATUITY_ORDER_ID).subscribe(new RxSubscriber<VipBaseBean>(mContext,true) {
            @Override
            protected void _onNext(VipBaseBean vipBaseBean) {
                mView.onVipApply3(vipBaseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * The reply reuses VipBaseBean, like the apply steps, but arrives on onVipInfo, so the view
     * tells it apart by callback and not by type.
     */
    @Override
    public void vip_info(String VIP_ID) {
        mModel.vip_info(VIP_ID).subscribe(new RxSubscriber<VipBaseBean>(mContext,true) {
            @Override
            protected void _onNext(VipBaseBean vipBaseBean) {
                mView.onVipInfo(vipBaseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Fourth step sends ADDRESSID, VIP_ID, PRODUCT_ID and zfdh in that order; swapping two of
     * these strings would still compile, so argument order must match the model method.
     */
    @Override
    public void vip_apply_4(String ADDRESSID, String VIP_ID, String PRODUCT_ID, String zfdh) {
        mModel.vip_apply_4(ADDRESSID,VIP_ID,PRODUCT_ID,zfdh).subscribe(new RxSubscriber<VipBaseBean>(mContext,true) {
            @Override
            protected void _onNext(VipBaseBean vipBaseBean) {
                mView.onVipApply4(vipBaseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Keyed by CPMK; vip_gift below yields the same VipGiftListBean type but is keyed by VIP_ID
     * and answers on onVipGift, so the two results must not be mixed up in the view.
     */
    @Override
    public void vip_gift_list(String CPMK) {
        mModel.vip_gift_list(CPMK).subscribe(new RxSubscriber<VipGiftListBean>(mContext,true) {
            @Override
            protected void _onNext(VipGiftListBean vipGiftListBean) {
                mView.onVipGiftList(vipGiftListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * The AliPayBean is handed to onVipAliPay as received; nothing here reads or acts on it beyond
     * forwarding.
     */
    @Override
    public void vip_ali_pay(String GRATUITY_ORDER_ID) {
        mModel.vip_ali_pay(GRATUITY_ORDER_ID).subscribe(new RxSubscriber<AliPayBean>(mContext,true) {
            @Override
            protected void _onNext(AliPayBean s) {
                mView.onVipAliPay(s);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Same shape as vip_ali_pay with the same GRATUITY_ORDER_ID, but the model returns a WxPayBean
     * and the view gets it on onVipWxPay.
     */
    @Override
    public void vip_wx_pay(String GRATUITY_ORDER_ID) {
        mModel.vip_wx_pay(GRATUITY_ORDER_ID).subscribe(new RxSubscriber<WxPayBean>(mContext,true) {
            @Override
            protected void _onNext(WxPayBean wxPayBean) {
                mView.onVipWxPay(wxPayBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * This is the one subscriber in this class built with false instead of true, so whatever
     * RxSubscriber does with that flag differs for this lookup.
     */
    @Override
    public void get_address_list(String SUSERID) {
        mModel.get_address_list(SUSERID).subscribe(new RxSubscriber<AddressListBean>(mContext,false) {
            @Override
            protected void _onNext(AddressListBean addressListBean) {
                mView.onAddressList(addressListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Result type matches vip_gift_list, but the callback is onVipGift.
     */
    @Override
    public void vip_gift(String VIP_ID) {
        mModel.vip_gift(VIP_ID).subscribe(new RxSubscriber<VipGiftListBean>(mContext,true) {
            @Override
            protected void _onNext(VipGiftListBean vipGiftListBean) {
                mView.onVipGift(vipGiftListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
