/*
 * Loads order lists by status and acts on single orders: cancel, delete, confirm, and add products
 * to the cart. Each method subscribes to the model's observable and forwards the emitted bean to a
 * callback of its own, so the view can tell the results apart. Failures show a short toast and
 * never reach the view. Every call except add_cart passes true as the second RxSubscriber
 * argument. No state is shared between calls beyond the inherited model, view and context.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.contract.OrderListContract;

public class OrderListPersenter extends OrderListContract.Presenter {


    /**
     * Filters by a single ORDER_STATUS value and reports to onOrderList.
     */
    @Override
    public void get_order_list(String XDR, String ORDER_STATUS) {

        mModel.get_order_list(XDR, ORDER_STATUS)
                .subscribe(new RxSubscriber<OrderSingleListBean>(mContext, true) {
                    @Override
                    protected void _onNext(OrderSingleListBean orderSingleListBean) {
                        mView.onOrderList(orderSingleListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Sends two status values in one request and reports to onOrderList2. Although both list calls
     * yield OrderSingleListBean, the separate callback lets the view keep their results apart.
     */
    @Override
    public void get_order_list2(String XDR, String STATUS1, String STATUS2) {
        mModel.get_order_list2(XDR, STATUS1,STATUS2)
                .subscribe(new RxSubscriber<OrderSingleListBean>(mContext, true) {
                    @Override
                    protected void _onNext(OrderSingleListBean orderSingleListBean) {
                        mView.onOrderList2(orderSingleListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The order is identified only by ORDER_ID. The view learns the outcome from the BaseBean
     * passed to onCancelOrder.
     */
    @Override
    public void cancel_order(String ORDER_ID) {
        mModel.cancel_order(ORDER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onCancelOrder(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Same shape as the cancel call, but the result goes to onDeleteOrder. A failed delete
     * produces only a toast, so a list shown in the view is not changed here.
     */
    @Override
    public void delete_order(String ORDER_ID) {
        mModel.delete_order(ORDER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onDeleteOrder(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Confirms by ORDER_ID and reports to onConfirmOrder. As with cancel and delete, the view is
     * not told about an error.
     */
    @Override
    public void confirm_order(String ORDER_ID) {
        mModel.confirm_order(ORDER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onConfirmOrder(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * All ten values are strings forwarded positionally to the model, so their order here must
     * match the model's signature; a swap between two strings would not be caught. Unlike the
     * other calls, this one passes false to RxSubscriber. The result is a CartAddBean rather than
     * a BaseBean.
     */
    @Override
    public void add_cart(String XDR, String DYXSY, String PRODUCTID, String products, String CPGS, String YS, String GG, String sl, String DJ, String cptx) {

        mModel.add_cart(XDR, DYXSY, PRODUCTID, products, CPGS, YS, GG, sl, DJ, cptx)
                .subscribe(new RxSubscriber<CartAddBean>(mContext, false) {
                    @Override
                    protected void _onNext(CartAddBean cartAddBean) {
                        mView.onAddCart(cartAddBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
