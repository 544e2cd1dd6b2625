/*
 * Reads and edits the current user's profile. A single read fetches the user info, and separate
 * writes upload an avatar or a background picture or change the name, sex, work, address or email.
 * Each method passes its arguments to the model in the same order, subscribes, and forwards the
 * emitted bean to a callback that names the change, so the view knows which field was saved. Only
 * the read passes false to RxSubscriber; all writes pass true. Failures show a short toast and no
 * view callback runs.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.contract.PersonalInfoContract;

public class PersonalInfoPersenter extends PersonalInfoContract.Presenter {


    /**
     * Only XDR is sent, and the whole UserInfoBean goes to onGetUserInfo.
     */
    @Override
    public void get_user_info(String XDR) {
        mModel.get_user_info(XDR)
                .subscribe(new RxSubscriber<UserInfoBean>(mContext, false) {
                    @Override
                    protected void _onNext(UserInfoBean userInfoBean) {
                        mView.onGetUserInfo(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });


    }

    /**
     * ATTACHMENT is sent as a string, so preparing the image in that form is the caller's job. The
     * result goes to onAvatarUpload.
     */
    @Override
    public void avatar_upload(String XDR, String ATTACHMENT) {
        mModel.avatar_upload(XDR, ATTACHMENT)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onAvatarUpload(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * USER_NAME is passed as given, with no trimming or empty check here.
     */
    @Override
    public void edit_user_info(String XDR, String USER_NAME) {
        mModel.edit_user_info(XDR, USER_NAME)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onEditUserInfo(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }

    /**
     * Mirrors the avatar upload, but sends businesscardpic and reports to onBackgroundUpload,
     * keeping the two uploads apart for the view.
     */
    @Override
    public void background_upload(String XDR, String businesscardpic) {
        mModel.background_upload(XDR, businesscardpic)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onBackgroundUpload(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * SEX is forwarded as a string without any check on its value.
     */
    @Override
    public void edit_user_sex(String XDR, String SEX) {
        mModel.edit_user_sex(XDR, SEX)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onEditUserSex(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }


    /**
     * Changes the work field and reports to onEditUserWork. Each field edit has its own callback,
     * so two edits in flight do not share one handler.
     */
    @Override
    public void edit_user_work(String XDR, String WORK) {
        mModel.edit_user_work(XDR, WORK)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onEditUserWork(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * ADDRESS is sent unchanged. A failure shows only a toast, so a value shown in the view stays
     * as the user entered it.
     */
    @Override
    public void edit_user_address(String XDR, String ADDRESS) {
        mModel.edit_user_address(XDR, ADDRESS)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onEditUserAddress(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * EMAIL is not checked for format here; any rejection comes back as the error message shown in
     * the toast.
     */
    @Override
    public void edit_user_email(String XDR, String EMAIL) {
        mModel.edit_user_email(XDR, EMAIL)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean userInfoBean) {
                        mView.onEditUserEmail(userInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
