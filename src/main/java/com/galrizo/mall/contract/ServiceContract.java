package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface ServiceContract {
    interface Model extends BaseModel {
        /**
         * Sends the product id, user id and content as plain strings, and the single callback
         * reports the result.
         */
        Flowable<BaseBean> service_send(String product_id, String user_id, String content);
    }

    interface View extends BaseView {
        void onServiceSend(BaseBean bean);

    }

    abstract class Presenter extends BasePresenter<ServiceContract.View, ServiceContract.Model> {
        public abstract void service_send(String product_id, String user_id, String content);
    }
}
