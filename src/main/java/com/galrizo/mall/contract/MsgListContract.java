/*
 * Single-call contract: the Model fetches the user's messages by user_id as a Flowable of MsgBean,
 * and the View receives them through onMsgList.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.MsgBean;

import io.reactivex.Flowable;

public interface MsgListContract {
    interface View extends BaseView {
        void onMsgList(MsgBean bean);
    }

    interface Model extends BaseModel {
        Flowable<MsgBean> msg_list(String user_id);
    }

    abstract class Presenter extends BasePresenter<MsgListContract.View,MsgListContract.Model> {
        public abstract void msg_list(String user_id);
    }
}
