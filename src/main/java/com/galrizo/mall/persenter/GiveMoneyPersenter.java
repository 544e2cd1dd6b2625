/*
 * Starts a money-giving payment through one of two channels that differ only in the model call,
 * the bean type and the view callback. Both methods forward OBJECT_ID, RECEIVE_SUSER_ID, SUSER_ID
 * and ZG unchanged and subscribe with an RxSubscriber whose second argument is true. They toast
 * any error without calling the view.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.WxPayBean;
import com.galrizo.mall.contract.GiveMoneyContract;

public class GiveMoneyPersenter extends GiveMoneyContract.Presenter {

    @Override
    public void give_money_wx(String OBJECT_ID, String RECEIVE_SUSER_ID, String SUSER_ID, String ZG) {
        mModel.give_money_wx(OBJECT_ID, RECEIVE_SUSER_ID, SUSER_ID, ZG)
                .subscribe(new RxSubscriber<WxPayBean>(mContext,true) {
                    @Override
                    protected void _onNext(WxPayBean bean) {
                        mView.onWxGive(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void give_money_ali(String OBJECT_ID, String RECEIVE_SUSER_ID, String SUSER_ID, String ZG) {
        // The view receives an AliPayBean here instead of a WxPayBean, and how that bean is used
        // afterwards is left to onAliGive.
        mModel.give_money_ali(OBJECT_ID, RECEIVE_SUSER_ID, SUSER_ID, ZG)
                .subscribe(new RxSubscriber<AliPayBean>(mContext,true) {
                    @Override
                    protected void _onNext(AliPayBean bean) {
                        mView.onAliGive(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
