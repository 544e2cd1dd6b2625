/*
 * Pairs one Model request that returns a Flowable of BaseBean with one View callback that takes a
 * BaseBean, plus a Presenter entry point keyed by order id.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface OrderFormEditontract {
    interface Model extends BaseModel {
        /**
         * The argument is named params here but order_id on the Presenter.
         */
        Flowable<BaseBean> form_order_select_edit(String params);
    }

    interface View extends BaseView {
        void onOrderFormEdit(BaseBean bean);
    }

    abstract class Presenter extends BasePresenter<OrderFormEditontract.View,
            OrderFormEditontract.Model> {
        public abstract void form_order_select_edit(String order_id);
    }
}
