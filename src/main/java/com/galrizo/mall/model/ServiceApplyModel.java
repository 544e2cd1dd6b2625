/*
 * Uploads one picture with devicePhoto and returns an UploadImageBean. It also sends service_apply
 * with ORDER_ID, ORDER_PRODUCT_ID, TYPE, DESCRIPTION, APPLY_USERNAME, APPLY_PHONE and nine image
 * slots, IMG_1 to IMG_9. Both calls pass their arguments straight to Api.getDefault() and compose
 * the result with RxSchedulers.io_main.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.contract.ServiceApplyListContract;

import io.reactivex.Flowable;

public class ServiceApplyModel implements ServiceApplyListContract.Model {
    /**
     * Has the same argument shape as product_comment_upload_image but makes a separate Api call.
     */
    @Override
    public Flowable<UploadImageBean> service_apply_upload_image(String pic, String devicePhoto) {
        return Api.getDefault()
                .service_apply_upload_image(pic, devicePhoto)
                .compose(RxSchedulers.<UploadImageBean>io_main());
    }

    /**
     * The fifteen fields go out in the order of Api.service_apply.
     */
    @Override
    public Flowable<BaseBean> service_apply(String ORDER_ID, String ORDER_PRODUCT_ID, String TYPE, String DESCRIPTION, String APPLY_USERNAME, String APPLY_PHONE, String IMG_1, String IMG_2, String IMG_3, String IMG_4, String IMG_5, String IMG_6, String IMG_7, String IMG_8, String IMG_9) {
        return Api.getDefault()
                .service_apply(ORDER_ID, ORDER_PRODUCT_ID, TYPE, DESCRIPTION, APPLY_USERNAME, APPLY_PHONE, IMG_1, IMG_2, IMG_3, IMG_4, IMG_5, IMG_6, IMG_7, IMG_8, IMG_9)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
