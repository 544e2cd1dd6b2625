package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.OrderFormEditontract;

import io.reactivex.Flowable;

/**
 * PRODUCTS holds every edited selection in one string, packed by the caller.
 */
public class OrderFormEditModel implements OrderFormEditontract.Model {
    @Override
    public Flowable<BaseBean> form_order_select_edit(String PRODUCTS) {
        return Api.getDefault()
                .form_order_select_edit(PRODUCTS)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
