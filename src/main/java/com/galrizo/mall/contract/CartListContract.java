/*
 * Contract for the cart screen: the Model loads the user's cart, edits one line, deletes one line
 * and fetches order counts, and the View has one callback for each answer.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.OrderCountBean;

import io.reactivex.Flowable;

public interface CartListContract {
    interface View extends BaseView {
        void onGetCart(CartListBean bean);

        void onEditCart(BaseBean bean);

        void onDelCart(BaseBean bean);

        void onOrderCount(OrderCountBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Loading the cart and counting orders are keyed by user_id, while the edit and delete
         * calls act on one cart_id.
         */
        Flowable<CartListBean> get_cart(String user_id);

        /**
         * number is sent as a string and is not checked here.
         */
        Flowable<BaseBean> edit_cart(String cart_id, String colour, String spec, String number);

        /**
         * Takes a single cart_id string, and the contract sets no form for several ids.
         */
        Flowable<BaseBean> del_cart(String cart_id);

        /**
         * Returns an OrderCountBean rather than a BaseBean, so its answer goes to onOrderCount.
         */
        Flowable<OrderCountBean> order_count(String user_id);
    }

    abstract class Presenter extends BasePresenter<CartListContract.View, CartListContract.Model> {
        public abstract void get_cart(String user_id);

        public abstract void edit_cart(String cart_id, String colour, String spec, String number);

        public abstract void del_cart(String cart_id);

        public abstract void order_count(String user_id);
    }
}
