/*
 * Contract for paying money in: two Model calls with one parameter list, one giving an AliPayBean
 * and one a WxPayBean, each routed to its own View callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.WxPayBean;

import io.reactivex.Flowable;

public interface GiveMoneyContract {
    interface View extends BaseView {
        void onAliGive(AliPayBean bean);

        void onWxGive(WxPayBean bean);
    }

    interface Model extends BaseModel {
        /**
         * amount, body, subject and user_id all travel as strings, and the contract checks none of
         * them.
         */
        Flowable<AliPayBean> give_money_ali(String amount, String body, String subject, String user_id);

        /**
         * Same arguments in the same order as give_money_ali, and only the returned bean type
         * differs.
         */
        Flowable<WxPayBean> give_money_wx(String amount, String body, String subject, String user_id);
    }

    abstract class Presenter extends BasePresenter<GiveMoneyContract.View, GiveMoneyContract.Model> {
        public abstract void give_money_ali(String amount, String body, String subject, String user_id);

        public abstract void give_money_wx(String amount, String body, String subject, String user_id);
    }
}
