/*
 * Lists messages page by page and sends, replies to and marks them through vip_msg_zan. Each
 * method is one mModel call, with success going to a matching mView callback and failure to a
 * short toast. The presenter keeps no state, so the view owns paging and what to show after a
 * write.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.VipMsgListBean;
import com.galrizo.mall.contract.VipMsgContract;

public class VipMsgPersenter extends VipMsgContract.Presenter{
    /**
     * currentPage and showCount are sent as strings and no page counter is kept, so the view asks
     * for each page itself; for example, after page 1 it asks for page 2 with the same showCount.
     */
    @Override
    public void vip_msg_list(String SUSER_ID, String currentPage, String showCount) {
        mModel.vip_msg_list(SUSER_ID,currentPage,showCount).subscribe(new RxSubscriber<VipMsgListBean>(mContext,true) {
            @Override
            protected void _onNext(VipMsgListBean vipMsgListBean) {
                mView.onVipMsgList(vipMsgListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * The write calls return a plain BaseBean and pass false to RxSubscriber, while the list call
     * passes true.
     */
    @Override
    public void vip_msg_send(String LYYH_ID, String LYNR) {
        mModel.vip_msg_send(LYYH_ID,LYNR).subscribe(new RxSubscriber<BaseBean>(mContext,false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onVipMsgSend(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Takes the same LYYH_ID and LYNR pair as vip_msg_send, plus OBJECT_ID, LYHFYH_ID and LYFS,
     * all passed through unchanged.
     */
    @Override
    public void vip_msg_reply(String LYYH_ID, String LYNR, String OBJECT_ID, String LYHFYH_ID, String LYFS) {
        mModel.vip_msg_reply(LYYH_ID,LYNR,OBJECT_ID,LYHFYH_ID,LYFS).subscribe(new RxSubscriber<BaseBean>(mContext,false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onVipMsgReply(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Nothing here blocks repeated calls for the same VIP_MSG_ID and USER_ID, so any guard against
     * repeats lies outside this class.
     */
    @Override
    public void vip_msg_zan(String VIP_MSG_ID, String USER_ID) {
        mModel.vip_msg_zan(VIP_MSG_ID,USER_ID).subscribe(new RxSubscriber<BaseBean>(mContext,false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onVipMsgZan(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
