/*
 * Loads the orders awaiting confirmation and cancels one order, handing each result to the view.
 * Each method subscribes to the observable the model returns and passes the emitted bean unchanged
 * to one view callback. On failure, the error text is shown only as a short toast and the view
 * gets no callback. mModel must be set before either method runs, and mView must be set before a
 * result arrives.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderSingleFormListBean;
import com.galrizo.mall.contract.OrderFormListContract;

public class OrderFormConfirmListPersenter extends OrderFormListContract.Presenter {


    @Override
    public void order_form_confirm_list(String XDR) {
        mModel.order_form_confirm_list(XDR)
                .subscribe(new RxSubscriber<OrderSingleFormListBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderSingleFormListBean orderSingleFormListBean) {
                        mView.onOrderFormConfirmList(orderSingleFormListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }

    /**
     * The order is cancelled by its RORDER_ID alone. Like the list call, this one passes false as
     * the second RxSubscriber argument. The outcome reaches the view only as a plain BaseBean.
     */
    @Override
    public void order_form_cancel(String RORDER_ID) {
        mModel.order_form_cancel(RORDER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBean orderSingleFormListBean) {
                        mView.onOrderFormCancel(orderSingleFormListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }
}
