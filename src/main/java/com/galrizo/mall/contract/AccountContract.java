/*
 * Defines the account screen's three roles. The Model turns each request into an RxJava Flowable
 * of a response bean. The abstract Presenter, bound to this View and Model through BasePresenter,
 * declares one void method for each Model call. The View declares one result callback for each.
 * Together they cover account info, editing the withdrawal account, verifying the withdrawal
 * password, applying to withdraw and the seller order list.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AccountBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.SellerOrderListBean;

import io.reactivex.Flowable;

public interface AccountContract {
    interface View extends BaseView {
        void onAccountInfo(AccountBean bean);
        void onEditAliAccount(BaseBean bean);
        void onWithdrawPwdVerify(BaseBean bean);
        void onApplyWithdraw(BaseBean bean);
        void onGetSellerOrderList(SellerOrderListBean bean);
    }

    interface Model extends BaseModel {
        Flowable<AccountBean> get_account_info(String user_id);
        Flowable<BaseBean> eidt_ali_account(String user_id,String ali_account,String ali_name);
        /**
         * Keyed by phone, where every other call in this Model takes user_id.
         */
        Flowable<BaseBean> withdraw_pwd_verify(String phone,String withdraw_pwd);
        /**
         * The amount, the user id and the Alipay account and name all travel as strings; this
         * contract does no parsing or range check.
         */
        Flowable<BaseBean> apply_withdraw(String amount,String user_id,String ali_account,String ali_name);
        Flowable<SellerOrderListBean> get_seller_order_list(String user_id);
    }

    /**
     * Parameter lists match the Model one for one, so an implementation can hand its arguments
     * straight to the Model call of the same name.
     */
    abstract class Presenter extends BasePresenter<AccountContract.View,AccountContract.Model> {
        public abstract void get_account_info(String user_id);
        public abstract void eidt_ali_account(String user_id,String ali_account,String ali_name);
        public abstract void withdraw_pwd_verify(String phone,String withdraw_pwd);
        public abstract void apply_withdraw(String amount,String user_id,String ali_account,String ali_name);
        public abstract void get_seller_order_list(String user_id);
    }
}
