/*
 * Contract for placing an order: the Model creates the order from cart ids and an address, and
 * loads the user's address list to choose from. Each result has its own View callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.OrderAddBean;

import io.reactivex.Flowable;

public interface OrderAddContract {
    interface View extends BaseView {
        void onAddOrder(OrderAddBean bean);
        void onAddressList(AddressListBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Six string parameters, car_ids, address_id, message, order_source, coupon_id and
         * user_id, with user_id last. A swapped argument still compiles, so keep the order the
         * same in Model and Presenter.
         */
        Flowable<OrderAddBean> add_order(String car_ids, String address_id, String message, String order_source,String coupon_id,String user_id);
        Flowable<AddressListBean> get_address_list(String user_id);
    }

    abstract class Presenter extends BasePresenter<OrderAddContract.View,OrderAddContract.Model> {
        public abstract void add_order(String car_ids, String address_id, String message, String order_source,String coupon_id,String user_id);
        public abstract void get_address_list(String user_id);
    }
}
