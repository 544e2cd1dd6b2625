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
        Flowable<OrderFormDetailBean> order_form_detail(String goods_id, String user_id);
        /**
         * Argument order differs between calls: add_cart takes goods_id, pids, user_id, while
         * add_ready takes goods_id, user_id, pids; all are strings, so a mix-up still compiles.
         */
        Flowable<BaseBean> order_form_add_cart(String goods_id, String pids, String user_id);
        Flowable<BaseBean> form_order_add_ready(String goods_id, String user_id, String pids);
        /**
         * add_select starts with user_id and adds cart_number.
         */
        Flowable<BaseBean> form_order_add_select(String user_id, String goods_id, String pids, String cart_number);
    }

    abstract class Presenter extends BasePresenter<OrderFormDetailContract.View,OrderFormDetailContract.Model> {
        public abstract void order_form_detail(String goods_id, String user_id);
        public abstract void order_form_add_cart(String goods_id, String pids, String user_id);
        public abstract void form_order_add_ready(String goods_id, String user_id, String pids);
        public abstract void form_order_add_select(String user_id, String goods_id, String pids, String cart_number);
    }
}
