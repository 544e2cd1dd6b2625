/*
 * Lists the entries of the ready list and deletes one entry by its cart id, with each result going
 * to its own view callback. Both methods forward the model's emitted bean unchanged. Errors only
 * show as a toast, so the view learns nothing of a failed load or delete.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.contract.OrderFormReadyListContract;

public class OrderFormReadyListPersenter extends OrderFormReadyListContract.Presenter {


    /**
     * The keyword and SFDP strings are passed straight to the model. A null or empty keyword is
     * not treated specially here.
     */
    @Override
    public void order_form_ready_list(String XDR, String DYXSY, String keyword, String SFDP) {
        mModel.order_form_ready_list(XDR, DYXSY, keyword, SFDP)
                .subscribe(new RxSubscriber<OrderFormReadyListBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderFormReadyListBean orderFormReadyListBean) {
                        mView.onOrderFormReadyList(orderFormReadyListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Passes false as the second RxSubscriber argument, as the list call does. Nothing here
     * reloads the list after a delete.
     */
    @Override
    public void form_order_delete_ready(String RCART_ID) {
        mModel.form_order_delete_ready(RCART_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormDeleteReady(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
