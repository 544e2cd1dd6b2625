/*
 * Reads the ready list for XDR and ORDERMEETING_ID together with keyword1 and COS, and deletes one
 * entry by RCART_ID. Both calls pass their arguments unchanged and compose with
 * RxSchedulers.io_main.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.contract.OrderFormReadyListContract;

import io.reactivex.Flowable;

/**
 * order_form_ready_list goes to Api.form_order_ready_list.
 */
public class OrderFormReadyListModel implements OrderFormReadyListContract.Model {
    @Override
    public Flowable<OrderFormReadyListBean> order_form_ready_list(String XDR, String ORDERMEETING_ID, String keyword1, String COS) {
        return Api.getDefault()
                .form_order_ready_list(XDR, ORDERMEETING_ID, keyword1, COS)
                .compose(RxSchedulers.<OrderFormReadyListBean>io_main());
    }

    /**
     * Deletion needs only RCART_ID, with no XDR or ORDERMEETING_ID.
     */
    @Override
    public Flowable<BaseBean> form_order_delete_ready(String RCART_ID) {
        return Api.getDefault()
                .form_order_delete_ready(RCART_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
