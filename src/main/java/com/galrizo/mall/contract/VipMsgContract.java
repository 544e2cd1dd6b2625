/*
 * Declares a paged VIP message list and three actions on messages: sending, vip_msg_zan and
 * replying. The list returns VipMsgListBean to onVipMsgList, and each action returns a BaseBean to
 * its own callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.VipMsgListBean;

import io.reactivex.Flowable;

public interface VipMsgContract {
    interface Model extends BaseModel {
        /**
         * The list is filtered by user_id and paged with string page and page_size values.
         */
        Flowable<VipMsgListBean> vip_msg_list(String user_id, String page, String page_size);

        Flowable<BaseBean> vip_msg_send(String user_id, String content);

        /**
         * Takes msg_id before user_id, whereas vip_msg_send has no msg_id and starts with user_id.
         */
        Flowable<BaseBean> vip_msg_zan(String msg_id, String user_id);

        /**
         * A reply sends five strings, in the same order on the Presenter: the message id, the
         * replying user, the content, reply_user and pid.
         */
        Flowable<BaseBean> vip_msg_reply(String msg_id, String user_id, String content, String
                reply_user, String pid);
    }

    interface View extends BaseView {
        void onVipMsgList(VipMsgListBean bean);

        void onVipMsgSend(BaseBean bean);

        void onVipMsgZan(BaseBean bean);

        void onVipMsgReply(BaseBean bean);

    }

    abstract class Presenter extends BasePresenter<VipMsgContract.View,
            VipMsgContract.Model> {
        public abstract void vip_msg_list(String user_id, String page, String page_size);

        public abstract void vip_msg_send(String user_id, String content);

        public abstract void vip_msg_zan(String msg_id, String user_id);

        public abstract void vip_msg_reply(String msg_id, String user_id, String content, String
                reply_user, String pid);
    }

}
