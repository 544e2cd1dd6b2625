/*
 * Contract for the order-form cart: the Model lists the user's cart, edits a line's quantity,
 * deletes a line and confirms chosen lines. The answers go to four View callbacks.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartFormListBean;

import io.reactivex.Flowable;

public interface OrderFormCartListContract {
    interface View extends BaseView {
        void onOrderFormCartList(CartFormListBean bean);
        void onOrderFormCartEdit(BaseBean bean);
        void onOrderFormCartDel(BaseBean bean);
        void onOrderFormCartConfirm(BaseBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Keyed by user_id only, and the answer arrives as a CartFormListBean.
         */
        Flowable<CartFormListBean> order_form_cart_list(String user_id);
        /**
         * Unlike CartListContract.edit_cart, this takes only cart_id and cart_number, with no
         * colour or spec.
         */
        Flowable<BaseBean> order_form_cart_edit(String cart_id, String cart_number);
        /**
         * Takes one cart_id, while order_form_confirm takes cart_ids as a single string.
         */
        Flowable<BaseBean> order_form_cart_del(String cart_id);
        /**
         * Needs user_name as well as user_id, and cart_ids is one string for which the contract
         * fixes no format.
         */
        Flowable<BaseBean> order_form_confirm(String user_id, String user_name, String cart_ids);
    }

    abstract class Presenter extends BasePresenter<OrderFormCartListContract.View,OrderFormCartListContract.Model> {
        public abstract void order_form_cart_list(String user_id);
        public abstract void order_form_cart_edit(String cart_id, String cart_number);
        public abstract void order_form_cart_del(String cart_id);
        public abstract void order_form_confirm(String user_id, String user_name, String cart_ids);
    }
}
