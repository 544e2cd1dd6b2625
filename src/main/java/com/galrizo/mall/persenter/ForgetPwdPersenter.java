/*
 * Handles password requests: reset by SMS code, sending that code, changing a password, and
 * setting a withdrawal password. Every method forwards its strings to the model method of the same
 * name and subscribes with an RxSubscriber whose second argument is true. It then hands the
 * BaseBean result to its own view callback, while errors are only toasted. The class keeps no
 * state, so nothing here makes send_sms_code run before forget_pwd or withdraw_pwd; any such order
 * is up to the caller.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.ForgetPwdContract;

public class ForgetPwdPersenter extends ForgetPwdContract.Presenter {
    @Override
    public void forget_pwd(String TELPHONE, String SMSCODE, String NEWPASSWORD) {
        mModel.forget_pwd(TELPHONE, SMSCODE, NEWPASSWORD)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onForgetPwd(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void send_sms_code(String telphone) {
        // The lowercase telphone is the only input, and success is reported through onSend, not
        // onForgetPwd.
        mModel.send_sms_code(telphone)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onSend(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void change_password(String TELPHONE, String PASSWORD, String NEWPASSWORD) {
        // TELPHONE, the old PASSWORD and NEWPASSWORD go to the model as given, and no comparison
        // between the two passwords happens here.
        mModel.change_password(TELPHONE, PASSWORD, NEWPASSWORD)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onChangePwd(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void withdraw_pwd(String TELPHONE, String SMSCODE, String PASSWD) {
        // Same shape as forget_pwd, but the third argument is PASSWD and the result goes to
        // onWithdrawPwd.
        mModel.withdraw_pwd(TELPHONE, SMSCODE, PASSWD)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onWithdrawPwd(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
