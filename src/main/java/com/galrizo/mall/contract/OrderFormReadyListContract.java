/*
 * Declares a paged ready list and a delete for order forms. The list request returns a Flowable of
 * OrderFormReadyListBean for onOrderFormReadyList, and the delete returns a BaseBean for
 * onOrderFormDeleteReady.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;

import io.reactivex.Flowable;

public interface OrderFormReadyListContract {
    interface Model extends BaseModel {
        /**
         * All four filters are strings, page and page_size included, as they are on the Presenter.
         */
        Flowable<OrderFormReadyListBean> order_form_ready_list(String order_id, String
                process_dic, String page, String page_size);

        Flowable<BaseBean> form_order_delete_ready(String order_id);
    }

    interface View extends BaseView {
        void onOrderFormReadyList(OrderFormReadyListBean bean);

        void onOrderFormDeleteReady(BaseBean bean);

    }

    abstract class Presenter extends BasePresenter<OrderFormReadyListContract.View,
            OrderFormReadyListContract.Model> {
        public abstract void order_form_ready_list(String order_id, String process_dic, String page,
                                            String page_size);

        /**
         * The Presenter names this id ready_id, while the Model names it order_id.
         */
        public abstract void form_order_delete_ready(String ready_id);
    }
}
