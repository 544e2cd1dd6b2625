/*
 * Account data access. Each method gets the shared API client from Api.getDefault(), calls the
 * endpoint of the same name with its arguments in the same order, and composes the result with
 * RxSchedulers.io_main() before returning the Flowable. The class keeps no state, so its calls can
 * be made in any order.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AccountBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.SellerOrderListBean;
import com.galrizo.mall.contract.AccountContract;

import io.reactivex.Flowable;

public class AccountModel implements AccountContract.Model{

    @Override
    public Flowable<AccountBean> get_account_info(String SUSER_ID) {
        return Api.getDefault()
                .get_account_info(SUSER_ID)
                .compose(RxSchedulers.<AccountBean>io_main());
    }

    @Override
    public Flowable<SellerOrderListBean> get_seller_order_list(String DYXSY) {
        return Api.getDefault()
                .get_seller_order_list(DYXSY)
                .compose(RxSchedulers.<SellerOrderListBean>io_main());
    }

    /**
     * All four arguments are Strings passed by position, so the order TXJE, TXRID, ZHBZH, ZHBXM
     * must match the endpoint. A swapped pair still compiles.
     */
    @Override
    public Flowable<BaseBean> apply_withdraw(String TXJE, String TXRID, String ZHBZH, String ZHBXM) {
        return Api.getDefault()
                .apply_withdraw(TXJE, TXRID, ZHBZH, ZHBXM)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Forwards to the API's edit_ali_account, so a search for one spelling will not find the
     * other.
     */
    @Override
    public Flowable<BaseBean> eidt_ali_account(String SUSER_ID, String ZHBZH, String ZHBXM) {
        return Api.getDefault()
                .edit_ali_account(SUSER_ID, ZHBZH, ZHBXM)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Takes TELPHONE and PASSWD only and returns a plain BaseBean, with no account data.
     */
    @Override
    public Flowable<BaseBean> withdraw_pwd_verify(String TELPHONE, String PASSWD) {
        return Api.getDefault()
                .withdraw_pwd_verify(TELPHONE, PASSWD)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

}
