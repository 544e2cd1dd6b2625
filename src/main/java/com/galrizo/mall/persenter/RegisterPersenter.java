/*
 * Runs the two steps of sign-up: sending the SMS code, then registering with it. Each step goes
 * through the inherited model and hands its result to the view. Nothing here enforces that order;
 * the presenter forwards whatever smsCode the caller passes. Both subscribers are built with true,
 * and failures surface only as a toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.contract.RegisterContract;

public class RegisterPersenter extends RegisterContract.Presenter {
    @Override
    public void register(String telphone, String smsCode, String password, String name) {
        // Arguments go to the model in the order telphone, smsCode, password, name, and the result
        // arrives at onRegister as a LogRegBean.
        mModel.register(telphone, smsCode, password, name).subscribe(new RxSubscriber<LogRegBean>(mContext, true) {
            @Override
            protected void _onNext(LogRegBean regBean) {
                mView.onRegister(regBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void send_sms_code(String telphone) {
        mModel.send_sms_code(telphone).subscribe(new RxSubscriber<BaseBean>(mContext, true) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onSend(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
