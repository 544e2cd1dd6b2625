/*
 * Declares four payment requests keyed by order id. wx_pay and order_wx_pay return WxPayBean,
 * while ali_pay and order_ali_pay return AliPayBean. The View has just two callbacks, one per bean
 * type, so each callback is shared by a pair of requests rather than belonging to a single
 * request.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.WxPayBean;

import io.reactivex.Flowable;

public interface WxPayContract {
    interface Model extends BaseModel {
        Flowable<WxPayBean> wx_pay(String order_id);

        Flowable<WxPayBean> order_wx_pay(String order_id);

        Flowable<AliPayBean> order_ali_pay(String order_id);

        Flowable<AliPayBean> ali_pay(String order_id);
    }

    interface View extends BaseView {
        void onWxPay(WxPayBean bean);

        void onAliPay(AliPayBean bean);

    }

    abstract class Presenter extends BasePresenter<WxPayContract.View,
            WxPayContract.Model> {
        public abstract void wx_pay(String order_id);

        /**
         * The Presenter lists ali_pay before order_wx_pay, unlike the Model; the names, not the
         * order, match them up.
         */
        public abstract void ali_pay(String order_id);

        public abstract void order_wx_pay(String order_id);

        public abstract void order_ali_pay(String order_id);
    }
}
