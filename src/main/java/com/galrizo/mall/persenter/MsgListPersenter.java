/*
 * Loads the message list for a SUSER_ID and subscribes to the model's msg_list stream with an
 * RxSubscriber whose second argument is true. A MsgBean result goes to onMsgList, and an error
 * only shows a short toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.MsgBean;
import com.galrizo.mall.contract.MsgListContract;

public class MsgListPersenter extends MsgListContract.Presenter {
    @Override
    public void msg_list(String SUSER_ID) {
        mModel.msg_list(SUSER_ID)
                .subscribe(new RxSubscriber<MsgBean>(mContext,true) {
                    @Override
                    protected void _onNext(MsgBean bean) {
                        mView.onMsgList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
