package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.OrderFormSelectListBean;

import io.reactivex.Flowable;

public interface OrderFormDetailListContract {
    interface View extends BaseView {
        void onOrderFormDetailList(OrderFormSelectListBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Keyed by order_code rather than the order_id used in AddressContract; the result arrives
         * as OrderFormSelectListBean.
         */
        Flowable<OrderFormSelectListBean> form_order_detail_list(String order_code, String user_id);
    }

    abstract class Presenter extends BasePresenter<OrderFormDetailListContract.View,OrderFormDetailListContract.Model> {
        public abstract void form_order_detail_list(String order_code, String user_id);
    }
}
