/*
 * Drives the account screen. Each method asks the inherited mModel for a Flowable, subscribes with
 * an RxSubscriber built on mContext, passes a successful bean to the matching mView callback and
 * shows any error message as a short toast. mModel, mView and mContext come from
 * AccountContract.Presenter and must be set before any method runs. No result is cached, so each
 * call creates a new subscription.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AccountBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.SellerOrderListBean;
import com.galrizo.mall.contract.AccountContract;

public class AccountPersenter extends AccountContract.Presenter {
    @Override
    public void get_account_info(String SUSER_ID) {
        // On failure the view gets no callback, only the toast, so any loading or retry state on
        // screen must be handled by the view itself.
        mModel.get_account_info(SUSER_ID)
                .subscribe(new RxSubscriber<AccountBean>(mContext, true) {
                    @Override
                    protected void _onNext(AccountBean accountBean) {
                        mView.onAccountInfo(accountBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void get_seller_order_list(String DYXSY) {
        // Unlike every other method here, this subscriber is built with false as its second
        // argument. Whatever RxSubscriber does with that flag therefore behaves differently for
        // the seller order list.
        mModel.get_seller_order_list(DYXSY)
                .subscribe(new RxSubscriber<SellerOrderListBean>(mContext, false) {
                    @Override
                    protected void _onNext(SellerOrderListBean sellerOrderListBean) {
                        mView.onGetSellerOrderList(sellerOrderListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void apply_withdraw(String TXJE, String TXRID, String ZHBZH, String ZHBXM) {
        // The four withdrawal values go to the model unchanged. TXJE stays a String, so this class
        // does no parsing or limit check on the amount.
        mModel.apply_withdraw(TXJE, TXRID, ZHBZH, ZHBXM)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onApplyWithdraw(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void eidt_ali_account(String SUSER_ID, String ZHBZH, String ZHBXM) {
        mModel.eidt_ali_account(SUSER_ID, ZHBZH, ZHBXM)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onEditAliAccount(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void withdraw_pwd_verify(String TELPHONE, String PASSWD) {
        // The telephone and password are forwarded as given. The result reaches the view only
        // through onWithdrawPwdVerify, and a failure produces only a toast, with no view callback.
        mModel.withdraw_pwd_verify(TELPHONE, PASSWD)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onWithdrawPwdVerify(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
