/*
 * Sends telphone, password and channel_id to the model's login call and subscribes with an
 * RxSubscriber whose second argument is true. The resulting LogRegBean goes to onLogin. A failed
 * login reaches the view only as a short toast of the error message, and onLogin is not called.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.contract.LoginContract;

public class LoginPersenter extends LoginContract.Presenter {

    @Override
    public void login(String telphone, String password, String channel_id) {
        mModel.login(telphone, password, channel_id)
                .subscribe(new RxSubscriber<LogRegBean>(mContext,true) {
                    @Override
                    protected void _onNext(LogRegBean bean) {
                        mView.onLogin(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
