/*
 * Declares requests over a user's orders: two list queries, confirm, cancel and delete by order
 * id, and adding an order's item to the cart. Every Model request returns a Flowable, and each has
 * its own View callback that takes the same bean type. The Presenter declares the same six
 * requests with the same arguments.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;

import io.reactivex.Flowable;

public interface OrderListContract {
    interface Model extends BaseModel {
        /**
         * The orders of user_id, filtered by one status string.
         */
        Flowable<OrderSingleListBean> get_order_list(String user_id, String status);

        /**
         * This second list variant filters by two statuses, and it reports through its own
         * onOrderList2 callback.
         */
        Flowable<OrderSingleListBean> get_order_list2(String user_id, String status1, String status2);

        Flowable<BaseBean> confirm_order(String order_id);

        Flowable<BaseBean> cancel_order(String order_id);

        /**
         * add_cart takes ten strings, prices and quantity included, and returns a CartAddBean
         * rather than a BaseBean. Its Presenter twin takes the strings in the same order, from
         * user_id through type.
         */
        Flowable<CartAddBean> add_cart(String user_id, String order_id, String title,
                                       String original_price, String price, String vip_price,
                                       String image, String quantity, String product_id,
                                       String type);

        /**
         * delete_order, confirm_order and cancel_order share the order_id key and the BaseBean
         * result, so only the callback tells them apart.
         */
        Flowable<BaseBean> delete_order(String order_id);
    }

    interface View extends BaseView {
        void onOrderList(OrderSingleListBean bean);

        void onOrderList2(OrderSingleListBean bean);

        void onConfirmOrder(BaseBean bean);

        void onCancelOrder(BaseBean bean);

        void onAddCart(CartAddBean bean);

        void onDeleteOrder(BaseBean bean);

    }

    abstract class Presenter extends BasePresenter<OrderListContract.View,
            OrderListContract.Model> {
        public abstract void get_order_list(String user_id, String status);

        public abstract void get_order_list2(String user_id, String status1, String status2);

        public abstract void confirm_order(String order_id);

        public abstract void cancel_order(String order_id);

        public abstract void add_cart(String user_id, String order_id, String title, String
                original_price, String price, String vip_price,
                               String image, String quantity, String product_id, String type);

        public abstract void delete_order(String order_id);
    }
}
