/*
 * Sends one message tied to a product and user through the inherited model, passes the result to
 * onServiceSend, and shows any error as a short toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.ServiceContract;

public class ServicePersenter extends ServiceContract.Presenter {
    @Override
    public void service_send(String PRODUCT_ID, String USER_ID, String CONTENT) {
        // Its subscriber is built with true, as in the other submit-style calls such as register
        // and service_apply.
        mModel.service_send(PRODUCT_ID, USER_ID, CONTENT).subscribe(new RxSubscriber<BaseBean>(mContext, true) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onServiceSend(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
