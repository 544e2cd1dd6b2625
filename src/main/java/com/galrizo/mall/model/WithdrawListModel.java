/*
 * Requests one page of withdrawal records for TXRID from Api and returns the Flowable with
 * RxSchedulers.io_main applied. currentPage is passed as a String with no conversion or bounds
 * check.
 */
package com.galrizo.mall.model;

import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.galrizo.mall.api.Api;
import com.galrizo.mall.bean.WithdrawListBean;
import com.galrizo.mall.contract.WithdrawListContract;

import io.reactivex.Flowable;

public class WithdrawListModel implements WithdrawListContract.Model {
    @Override
    public Flowable<WithdrawListBean> withdraw_list(String TXRID, String currentPage) {
        return Api.getDefault()
                .withdraw_list(TXRID, currentPage)
                .compose(RxSchedulers.io_main());
    }
}
