/*
 * Fetches the detail list for one order meeting through the model and passes the resulting
 * OrderFormSelectListBean to the view. A failure reaches the user only as a short toast with the
 * error message, and the view gets no callback for it.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.contract.OrderFormDetailListContract;

public class OrderFormDetailListPersenter extends OrderFormDetailListContract.Presenter {


    /**
     * Both strings go to the model unchanged and in this order. Nothing here checks them for null
     * or empty values.
     */
    @Override
    public void form_order_detail_list(String XDR, String ORDERMEETING_ID) {
        mModel.form_order_detail_list(XDR, ORDERMEETING_ID)
                .subscribe(new RxSubscriber<OrderFormSelectListBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderFormSelectListBean orderSingleDetailListBean) {
                        mView.onOrderFormDetailList(orderSingleDetailListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
