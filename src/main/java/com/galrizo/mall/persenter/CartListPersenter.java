/*
 * Relays cart requests from a view to a model and hands each reply back to the view. Every public
 * method passes its string arguments unchanged to the model method of the same name. It then
 * subscribes to the returned stream with an RxSubscriber built on mContext and routes a successful
 * bean to one matching view callback. Failures never reach the view: the error message is only
 * shown as a short toast. The class keeps no fields of its own beyond the inherited mModel, mView
 * and mContext, so the methods can be called in any order.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.OrderCountBean;
import com.galrizo.mall.contract.CartListContract;

public class CartListPersenter extends CartListContract.Presenter {

    @Override
    public void get_cart(String XDR) {
        mModel.get_cart(XDR)
                .subscribe(new RxSubscriber<CartListBean>(mContext,false) {
                    @Override
                    protected void _onNext(CartListBean bean) {
                        mView.onGetCart(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void del_cart(String CART_ID) {
        // Unlike get_cart and edit_cart, this subscriber passes true as its second argument. The
        // view learns the outcome only from the BaseBean given to onDelCart.
        mModel.del_cart(CART_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext,true) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onDelCart(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void edit_cart(String CART_ID, String YS, String GG, String SL) {
        // All four values go to the model as strings in the order CART_ID, YS, GG, SL, so no
        // parsing or checking of SL happens in this class.
        mModel.edit_cart(CART_ID, YS, GG, SL)
                .subscribe(new RxSubscriber<BaseBean>(mContext,false) {
                    @Override
                    protected void _onNext(BaseBean bean) {
                        mView.onEditCart(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void order_count(String XDR) {
        // An error here only toasts, so the view gets no onOrderCount call for a failed request.
        mModel.order_count(XDR)
                .subscribe(new RxSubscriber<OrderCountBean>(mContext,false) {
                    @Override
                    protected void _onNext(OrderCountBean bean) {
                        mView.onOrderCount(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
