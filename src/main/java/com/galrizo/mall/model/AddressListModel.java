/*
 * Wraps three address endpoints, list by SUSERID, delete by ADDRESS_ID and edit_address_default
 * with PX, in Flowables composed with RxSchedulers.io_main(). It keeps no state between calls.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddressListContract;

import io.reactivex.Flowable;

public class AddressListModel implements AddressListContract.Model {
    @Override
    public Flowable<AddressListBean> get_address_list(String SUSERID) {
        return Api.getDefault()
                .get_address_list(SUSERID)
                .compose(RxSchedulers.<AddressListBean>io_main());
    }

    @Override
    public Flowable<BaseBean> delete_address(String ADDRESS_ID) {
        return Api.getDefault()
                .delete_address(ADDRESS_ID)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    /**
     * Sends only ADDRESS_ID and PX, so the user id is not part of this request.
     */
    @Override
    public Flowable<BaseBean> edit_address_default(String ADDRESS_ID, String PX) {
        return Api.getDefault()
                .edit_address_default(ADDRESS_ID, PX)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
