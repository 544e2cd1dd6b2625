/*
 * MVP contract for after-sales applications on one order line. Picture upload and submit are
 * separate requests, each with its own Model Flowable, Presenter method and View callback. The
 * submit callback keeps the name onSeriveApply as declared, so implementations have to use that
 * exact spelling.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.UploadImageBean;

import io.reactivex.Flowable;

/**
 * After-sales application for one order line: picture upload and the submit with up to nine
 * pictures.
 */
public interface ServiceApplyListContract {
    interface View extends BaseView {
        void onServiceApplyUploadImage(UploadImageBean bean);

        void onSeriveApply(BaseBean bean);
    }

    interface Model extends BaseModel {
        Flowable<UploadImageBean> service_apply_upload_image(String pic, String device_photo);

        /**
         * The nine image slots are separate strings, img_1 to img_9, so callers pass an argument
         * for every slot; the applicant's name and phone travel with each application.
         */
        Flowable<BaseBean> service_apply(String order_id, String order_product_id, String type,
                                         String description, String apply_username,
                                         String apply_phone, String img_1, String img_2,
                                         String img_3, String img_4, String img_5, String img_6,
                                         String img_7, String img_8, String img_9);
    }

    abstract class Presenter extends BasePresenter<ServiceApplyListContract.View,
            ServiceApplyListContract.Model> {
        /**
         * Uploads a single picture per call; unlike the comment contract, this Presenter declares
         * no cancel method.
         */
        public abstract void service_apply_upload_image(String pic, String device_photo);

        public abstract void service_apply(String order_id, String order_product_id, String type,
                                           String description, String apply_username,
                                           String apply_phone, String img_1, String img_2,
                                           String img_3, String img_4, String img_5, String img_6,
                                           String img_7, String img_8, String img_9);
    }
}
