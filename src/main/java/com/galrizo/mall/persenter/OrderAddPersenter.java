/*
 * Backs order creation: add_order submits an order and get_address_list fetches addresses for a
 * user id. Each forwards its strings to the model, passes the result bean to its own view callback
 * and shows errors only as toasts. The address load passes false as the subscriber's second
 * argument, and the order submission passes true.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.contract.OrderAddContract;

public class OrderAddPersenter extends OrderAddContract.Presenter {
    @Override
    public void add_order(String XDR, String ADDRESSID, String yf, String yfwlfs, String bz, String PRODUCTS) {
        // PRODUCTS and the other five values are each sent as a single string, unchecked and in
        // the order shown, and the OrderAddBean goes to onAddOrder.
        mModel.add_order(XDR, ADDRESSID, yf, yfwlfs, bz, PRODUCTS)
                .subscribe(new RxSubscriber<OrderAddBean>(mContext,true) {
                    @Override
                    protected void _onNext(OrderAddBean bean) {
                        mView.onAddOrder(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void get_address_list(String SUSERID) {
        mModel.get_address_list(SUSERID)
                .subscribe(new RxSubscriber<AddressListBean>(mContext,false) {
                    @Override
                    protected void _onNext(AddressListBean bean) {
                        mView.onAddressList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
