/*
 * Manages the order-form cart: loading it for XDR, deleting an entry or changing its count, and
 * confirming a set of entries. Each method forwards its strings to the model method of the same
 * name, subscribes with an RxSubscriber on mContext and gives the result bean to a matching view
 * callback. Errors only become short toasts. Loading and count edits pass false as the
 * subscriber's second argument, while delete and confirm pass true. Nothing is cached, and the
 * list is not reloaded here after a change.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartFormListBean;
import com.galrizo.mall.contract.OrderFormCartListContract;

public class OrderFormCartListPersenter extends OrderFormCartListContract.Presenter {

    @Override
    public void order_form_cart_list(String XDR) {
        mModel.order_form_cart_list(XDR)
                .subscribe(new RxSubscriber<CartFormListBean>(mContext,false) {
                    @Override
                    protected void _onNext(CartFormListBean bean) {
                        mView.onOrderFormCartList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void order_form_cart_del(String RCART_ID) {
        // Deletion reports only a BaseBean to onOrderFormCartDel, so the shown list changes only
        // when order_form_cart_list is called again.
        mModel.order_form_cart_del(RCART_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onOrderFormCartDel(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void order_form_cart_edit(String RCART_ID, String ACOUNT) {
        // ACOUNT is a string and is not range-checked here, so a zero or negative count reaches
        // the model unchanged.
        mModel.order_form_cart_edit(RCART_ID, ACOUNT)
                .subscribe(new RxSubscriber<BaseBean>(mContext,false) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onOrderFormCartEdit(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void order_form_confirm(String XDR, String XDRXM, String RCART_IDS) {
        // RCART_IDS is forwarded as one string together with XDR and XDRXM, in that order. The
        // result goes to onOrderFormCartConfirm.
        mModel.order_form_confirm(XDR, XDRXM, RCART_IDS)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onOrderFormCartConfirm(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
