/*
 * Declares one paged withdrawal list request that returns a WithdrawListBean to onWithDraw.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.WithdrawListBean;

import io.reactivex.Flowable;

public interface WithdrawListContract {
    interface Model extends BaseModel {
        Flowable<WithdrawListBean> withdraw_list(String params, String page);
    }

    interface View extends BaseView {
        void onWithDraw(WithdrawListBean bean);
    }

    abstract class Presenter extends BasePresenter<WithdrawListContract.View,
            WithdrawListContract.Model> {
        /**
         * The Model calls the first argument params, while here it is user_id; page is a String in
         * both.
         */
        public abstract void withdraw_list(String user_id, String page);
    }
}
