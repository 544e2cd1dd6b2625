/*
 * Requests pay data keyed either by a ZFDH value or by an ORDER_ID, as a WxPayBean or an
 * AliPayBean, and forwards it to the view. Four methods share two callbacks, onWxPay and onAliPay,
 * and failures only show a toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.WxPayContract;

public class WxPayPersenter extends WxPayContract.Presenter{
    /**
     * wx_pay and order_wx_pay both answer on onWxPay, so the callback cannot show which key
     * started the request; the view must remember that itself if it matters.
     */
    @Override
    public void wx_pay(String ZFDH) {
        mModel.wx_pay(ZFDH).subscribe(new RxSubscriber<WxPayBean>(mContext,true) {
            @Override
            protected void _onNext(WxPayBean wxPayBean) {
                mView.onWxPay(wxPayBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * ali_pay and order_ali_pay both answer on onAliPay, so the same ambiguity applies as for the
     * WeChat pair.
     */
    @Override
    public void ali_pay(String ZFDH) {
        mModel.ali_pay(ZFDH).subscribe(new RxSubscriber<AliPayBean>(mContext,true) {
            @Override
            protected void _onNext(AliPayBean aliPayBean) {
                mView.onAliPay(aliPayBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Same as wx_pay but keyed by ORDER_ID through mModel.order_wx_pay.
     */
    @Override
    public void order_wx_pay(String ORDER_ID) {
        mModel.order_wx_pay(ORDER_ID).subscribe(new RxSubscriber<WxPayBean>(mContext,true) {
            @Override
            protected void _onNext(WxPayBean wxPayBean) {
                mView.onWxPay(wxPayBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Same as ali_pay but keyed by ORDER_ID through mModel.order_ali_pay.
     */
    @Override
    public void order_ali_pay(String ORDER_ID) {
        mModel.order_ali_pay(ORDER_ID).subscribe(new RxSubscriber<AliPayBean>(mContext,true) {
            @Override
            protected void _onNext(AliPayBean aliPayBean) {
                mView.onAliPay(aliPayBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
