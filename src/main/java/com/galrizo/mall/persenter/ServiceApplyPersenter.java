/*
 * Drives an after-sale request in two stages. Images are uploaded one per call, and each returned
 * bean reaches onServiceApplyUploadImage. service_apply then sends the order ids, contact details
 * and nine image slots in one request. The presenter keeps no record of uploaded images, so the
 * caller must collect the results and pass them as IMG_1 to IMG_9.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ServiceApplyListContract;

public class ServiceApplyPersenter extends ServiceApplyListContract.Presenter {

    @Override
    public void service_apply_upload_image(String pic, String devicePhoto) {
        // Unlike the comment upload, this subscription is not kept, so an upload started here
        // cannot be cancelled from the presenter.
        mModel.service_apply_upload_image(pic, devicePhoto).subscribe(new RxSubscriber<UploadImageBean>(mContext, false) {
            @Override
            protected void _onNext(UploadImageBean uploadImageBean) {
                mView.onServiceApplyUploadImage(uploadImageBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }

    @Override
    public void service_apply(String ORDER_ID, String ORDER_PRODUCT_ID, String TYPE, String DESCRIPTION, String APPLY_USERNAME, String APPLY_PHONE, String IMG_1, String IMG_2, String IMG_3, String IMG_4, String IMG_5, String IMG_6, String IMG_7, String IMG_8, String IMG_9) {
        // The submit subscriber is built with true, while the upload subscriber uses false.
        mModel.service_apply(ORDER_ID, ORDER_PRODUCT_ID, TYPE, DESCRIPTION, APPLY_USERNAME, APPLY_PHONE, IMG_1, IMG_2, IMG_3, IMG_4, IMG_5, IMG_6, IMG_7, IMG_8, IMG_9)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onSeriveApply(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
