/*
 * Contract for one order-form product: the Model loads its detail for a user and offers three ways
 * to add to the order form. The detail comes back as OrderFormDetailBean and the three adds as
 * BaseBean. The View declares one callback for each.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormDetailBean;

import io.reactivex.Flowable;

public interface OrderFormDetailContract {
    interface View extends BaseView {
        void onOrderFormDetail(OrderFormDetailBean bean);
        void onOrderFormAddCart(BaseBean publicBean);
        void onOrderFormAddReady(BaseBean publicBean);
        void onOrderFormAddSelect(BaseBean publicBean);
    }

    interface Model extends BaseModel {
        /**
         * Takes user_id first and product_id second, and its answer goes to onOrderFormDetail.
         */
        Flowable<OrderFormDetailBean> order_form_detail(String user_id, String product_id);
        /**
         * Both calls take user_id and user_name first, then add_cart takes the packed products
         * string and add_ready a single product_id; all are strings, so a mix-up still compiles.
         */
        Flowable<BaseBean> order_form_add_cart(String user_id, String user_name, String products);
        Flowable<BaseBean> form_order_add_ready(String user_id, String user_name, String product_id);
        /**
         * add_select puts meeting_id between user_name and products.
         */
        Flowable<BaseBean> form_order_add_select(String user_id, String user_name, String meeting_id, String products);
    }

    /**
     * Mirrors the Model's four calls with the same parameter order. Three of them begin with
     * user_id and user_name.
     */
    abstract class Presenter extends BasePresenter<OrderFormDetailContract.View,OrderFormDetailContract.Model> {
        public abstract void order_form_detail(String user_id, String product_id);
        public abstract void order_form_add_cart(String user_id, String user_name, String products);
        public abstract void form_order_add_ready(String user_id, String user_name, String product_id);
        public abstract void form_order_add_select(String user_id, String user_name, String meeting_id, String products);
    }
}
