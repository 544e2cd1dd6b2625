/*
 * Contract for one order's address view: three Model calls, each keyed only by order_id, paired
 * with three View callbacks and three Presenter methods of the same names.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AddressInfoBean;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface AddressContract {
    interface View extends BaseView {
        void onGetAddress(AddressInfoBean infoBean);//获取收货人信息

        void onConfirmOrder(BaseBean bean);//确认收货

        void onCancelOrder(BaseBean bean);//取消订单
    }

    /**
     * confirm_order and cancel_order both answer with a plain BaseBean, and only get_address
     * returns data of its own.
     */
    interface Model extends BaseModel {
        Flowable<AddressInfoBean> get_address(String order_id);

        Flowable<BaseBean> confirm_order(String order_id);

        Flowable<BaseBean> cancel_order(String order_id);
    }

    abstract class Presenter extends BasePresenter<AddressContract.View, AddressContract.Model> {
        public abstract void get_address(String order_id);

        public abstract void confirm_order(String order_id);

        public abstract void cancel_order(String order_id);
    }
}
