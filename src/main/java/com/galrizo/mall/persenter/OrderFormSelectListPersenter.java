/*
 * Manages the selection list: loading it, deleting entries and committing entries, with each
 * outcome sent to a separate view callback. The methods share only the inherited model, view and
 * context and keep no state of their own. Each call builds a new subscriber, so overlapping calls
 * report separately. Errors never reach the view, only a short toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.contract.OrderFormSelectListContract;

public class OrderFormSelectListPersenter extends OrderFormSelectListContract.Presenter {


    /**
     * XDR, DYXSY and SFDP go to the model unchanged. The whole OrderFormSelectListBean is handed
     * to the view.
     */
    @Override
    public void order_form_select_list(String XDR, String DYXSY, String SFDP) {
        mModel.order_form_select_list(XDR, DYXSY, SFDP)
                .subscribe(new RxSubscriber<OrderFormSelectListBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderFormSelectListBean orderSingleFormSelectBean) {
                        mView.onOrderFormSelectList(orderSingleFormSelectBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }

    /**
     * SELECTEDORDER_IDS is one string, so several ids must already be joined by the caller in the
     * form the model expects.
     */
    @Override
    public void form_order_delete_select(String SELECTEDORDER_IDS) {
        mModel.form_order_delete_select(SELECTEDORDER_IDS)
                .subscribe(new RxSubscriber<BaseBean>(mContext, false) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormDeleteSelect(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Takes the same id string as the delete call, but passes true as the second RxSubscriber
     * argument where the delete passes false.
     */
    @Override
    public void form_order_select_commit(String SELECTEDORDER_IDS) {

        mModel.form_order_select_commit(SELECTEDORDER_IDS)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormSelectCommit(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }
}
