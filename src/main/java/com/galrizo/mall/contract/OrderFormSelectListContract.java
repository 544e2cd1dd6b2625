/*
 * Declares a filtered select list of order forms, plus commit and delete actions on one selected
 * entry. The list returns OrderFormSelectListBean to onOrderFormSelectList. Commit and delete each
 * return a BaseBean to their own callback, onOrderFormSelectCommit or onOrderFormDeleteSelect. The
 * Presenter repeats the Model's names and argument order, so each argument lines up position for
 * position.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;

import io.reactivex.Flowable;

public interface OrderFormSelectListContract {
    interface Model extends BaseModel {
        /**
         * The select list is filtered by user_id, meeting_id and the paired flag, all strings;
         * commit and delete are keyed by select_id.
         */
        Flowable<OrderFormSelectListBean> order_form_select_list(String user_id, String meeting_id,
                                                                 String paired);

        Flowable<BaseBean> form_order_select_commit(String select_id);

        Flowable<BaseBean> form_order_delete_select(String select_id);

    }

    interface View extends BaseView {
        void onOrderFormSelectList(OrderFormSelectListBean bean);

        void onOrderFormSelectCommit(BaseBean bean);

        void onOrderFormDeleteSelect(BaseBean bean);

    }

    abstract class Presenter extends BasePresenter<OrderFormSelectListContract.View,
            OrderFormSelectListContract.Model> {
        /**
         * paired is a String like the ids, not a boolean, matching the Model.
         */
        public abstract void order_form_select_list(String user_id, String meeting_id, String paired);

        public abstract void form_order_select_commit(String select_id);

        public abstract void form_order_delete_select(String select_id);
    }
}
