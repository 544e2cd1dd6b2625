/*
 * Loads user info and three kinds of data keyed by an ID, each with one mModel call whose result
 * goes straight to a matching mView callback. Failures only show a toast. The four calls are
 * independent and keep no state here.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.bean.VipEqIntroBean;
import com.galrizo.mall.bean.VipEqListBean;
import com.galrizo.mall.bean.VipMsgBean;
import com.galrizo.mall.contract.VipEqContract;

public class VipEqPersenter extends VipEqContract.Presenter{
    /**
     * Passes false to RxSubscriber, as vip_eq_intro and vip_msg_new do; vip_eq_list is the one
     * call in this class that passes true.
     */
    @Override
    public void get_user_info(String SUSER_ID) {
        mModel.get_user_info(SUSER_ID).subscribe(new RxSubscriber<UserInfoBean>(mContext,false) {
            @Override
            protected void _onNext(UserInfoBean userInfoBean) {
                mView.onGetUserInfo(userInfoBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    @Override
    public void vip_eq_intro(String ID) {
        mModel.vip_eq_intro(ID).subscribe(new RxSubscriber<VipEqIntroBean>(mContext,false) {
            @Override
            protected void _onNext(VipEqIntroBean vipEqIntroBean) {
                mView.onVipEqIntro(vipEqIntroBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * The only call here built with true, and its VipEqListBean goes to onVipEqList unchanged.
     */
    @Override
    public void vip_eq_list(String ID) {
        mModel.vip_eq_list(ID).subscribe(new RxSubscriber<VipEqListBean>(mContext,true) {
            @Override
            protected void _onNext(VipEqListBean vipEqListBean) {
                mView.onVipEqList(vipEqListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Uses the same ID argument as the two calls above and returns a VipMsgBean to onVipMsgNew; an
     * error shows only a toast.
     */
    @Override
    public void vip_msg_new(String ID) {
        mModel.vip_msg_new(ID).subscribe(new RxSubscriber<VipMsgBean>(mContext,false) {
            @Override
            protected void _onNext(VipMsgBean vipMsgBean) {
                mView.onVipMsgNew(vipMsgBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
