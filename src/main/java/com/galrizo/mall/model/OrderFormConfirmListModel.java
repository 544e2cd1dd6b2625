/*
 * Sends XDR to the confirm-list request and an RORDER_ID to the cancel request. Each call passes
 * its argument unchanged to Api.getDefault(), composes the result with RxSchedulers.io_main and
 * keeps no state.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderSingleFormListBean;
import com.galrizo.mall.contract.OrderFormListContract;

import io.reactivex.Flowable;

public class OrderFormConfirmListModel implements OrderFormListContract.Model {
    @Override
    public Flowable<OrderSingleFormListBean> order_form_confirm_list(String XDR) {
        return Api.getDefault()
                .order_form_confirm_list(XDR)
                .compose(RxSchedulers.<OrderSingleFormListBean>io_main());
    }

    /**
     * The cancel call takes only the id; no XDR goes with it.
     */
    @Override
    public Flowable<BaseBean> order_form_cancel(String RORDER_ID) {
        return Api.getDefault()
                .order_form_cancel(RORDER_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
