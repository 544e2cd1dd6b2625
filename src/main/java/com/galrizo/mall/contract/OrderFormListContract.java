/*
 * Declares two order form requests: a confirm list fetched by user id, and a cancel keyed by order
 * id. Each Model request returns a Flowable of the bean type that one View callback accepts. The
 * Presenter declares one abstract entry point per request, with the same name and arguments.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderSingleFormListBean;

import io.reactivex.Flowable;

public interface OrderFormListContract {
    interface Model extends BaseModel {
        Flowable<OrderSingleFormListBean> order_form_confirm_list(String user_id);

        Flowable<BaseBean> order_form_cancel(String order_id);
    }

    interface View extends BaseView {
        void onOrderFormConfirmList(OrderSingleFormListBean bean);

        void onOrderFormCancel(BaseBean bean);
    }

    abstract class Presenter extends BasePresenter<OrderFormListContract.View,
            OrderFormListContract.Model> {
        /**
         * The confirm list is keyed by the user id.
         */
        public abstract void order_form_confirm_list(String user_id);

        public abstract void order_form_cancel(String order_id);
    }

}
