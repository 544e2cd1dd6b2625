/*
 * Reads the selection list for XDR, ORDERMEETING_ID and SFDP, then commits or deletes selections.
 * Every call passes its arguments unchanged to Api.getDefault() and composes the result with
 * RxSchedulers.io_main.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.contract.OrderFormSelectListContract;

import io.reactivex.Flowable;

/**
 * order_form_select_list goes to Api.form_order_select_list. Commit and cancel take the same
 * SELECTEDORDER_IDS string.
 */
public class OrderFormSelectListModel implements OrderFormSelectListContract.Model {
    /**
     * SFDP is forwarded as given, with no check on its value.
     */
    @Override
    public Flowable<OrderFormSelectListBean> order_form_select_list(String XDR, String ORDERMEETING_ID, String SFDP) {
        return Api.getDefault()
                .form_order_select_list(XDR, ORDERMEETING_ID, SFDP)
                .compose(RxSchedulers.<OrderFormSelectListBean>io_main());
    }

    /**
     * The caller packs the ids into one string; this method neither splits nor checks it.
     */
    @Override
    public Flowable<BaseBean> form_order_select_commit(String SELECTEDORDER_IDS) {
        return Api.getDefault()
                .form_order_select_commit(SELECTEDORDER_IDS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Flowable<BaseBean> form_order_delete_select(String SELECTEDORDER_IDS) {
        return Api.getDefault()
                .form_order_delete_select(SELECTEDORDER_IDS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
