/*
 * Loads one advertisement's details by ADVERTISING_ID through the inherited mModel. A successful
 * result goes to mView.onAdDetail, and an error appears only as a short toast, so the view
 * receives no failure callback.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AdDetailBean;
import com.galrizo.mall.contract.AdDetailContract;

public class AdDetailPersenter extends AdDetailContract.Presenter {
    @Override
    public void ad_detail(String ADVERTISING_ID) {
        mModel.ad_detail(ADVERTISING_ID)
                .subscribe(new RxSubscriber<AdDetailBean>(mContext, true) {
                    @Override
                    protected void _onNext(AdDetailBean adDetailBean) {
                        mView.onAdDetail(adDetailBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
