/*
 * Drives the detail screen of one reserved product. One read loads its detail, and three writes
 * send products to the cart, the ready list or a selection, each reported to its own view
 * callback. Every method subscribes to the model's observable and forwards the emitted bean
 * unchanged, while failures only show a toast. The read passes false as the second RxSubscriber
 * argument and the three writes pass true. No state is kept between calls, so they may run in any
 * order.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormDetailBean;
import com.galrizo.mall.contract.OrderFormDetailContract;

public class OrderFormDetailPersenter extends OrderFormDetailContract.Presenter {


    /**
     * The detail is keyed by RESERVEPRODUCT_ID. The view receives the whole OrderFormDetailBean
     * and reads what it needs from it.
     */
    @Override
    public void order_form_detail(String XDR, String RESERVEPRODUCT_ID) {
        mModel.order_form_detail(XDR, RESERVEPRODUCT_ID)
                .subscribe(new RxSubscriber<OrderFormDetailBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderFormDetailBean orderSingleFormDetailBean) {
                        mView.onOrderFormDetail(orderSingleFormDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * PRODUCTS travels as a single string, so combining several products into it is the caller's
     * job. Success or failure must be read from the returned BaseBean by the view.
     */
    @Override
    public void order_form_add_cart(String XDR, String DYXSY, String PRODUCTS) {

        mModel.order_form_add_cart(XDR, DYXSY, PRODUCTS)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormAddCart(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Unlike the cart call, this one takes the product id instead of a PRODUCTS string. Its result
     * goes to onOrderFormAddReady.
     */
    @Override
    public void form_order_add_ready(String XDR, String DYXSY, String RESERVEPRODUCT_ID) {

        mModel.form_order_add_ready(XDR, DYXSY, RESERVEPRODUCT_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormAddReady(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Needs both the meeting id and the PRODUCTS string. The four arguments reach the model in the
     * order given here, so a swapped argument at the call site would not be caught.
     */
    @Override
    public void form_order_add_select(String XDR, String DYXSY, String ORDERMEETING_ID, String PRODUCTS) {
        mModel.form_order_add_select(XDR, DYXSY, ORDERMEETING_ID, PRODUCTS)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormAddSelect(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });

    }
}
