/*
 * Single-call contract: the Model fetches a user's order-form selections for one meeting_id as an
 * OrderFormSelectListBean, and the View receives the result through onOrderFormDetailList.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.OrderFormSelectListBean;

import io.reactivex.Flowable;

public interface OrderFormDetailListContract {
    interface View extends BaseView {
        void onOrderFormDetailList(OrderFormSelectListBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Keyed by user_id and meeting_id; the result arrives as OrderFormSelectListBean.
         */
        Flowable<OrderFormSelectListBean> form_order_detail_list(String user_id, String meeting_id);
    }

    abstract class Presenter extends BasePresenter<OrderFormDetailListContract.View,OrderFormDetailListContract.Model> {
        /**
         * Takes user_id first and meeting_id second, the same order as the Model method.
         */
        public abstract void form_order_detail_list(String user_id, String meeting_id);
    }
}
