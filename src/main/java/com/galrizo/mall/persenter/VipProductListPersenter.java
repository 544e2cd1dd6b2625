/*
 * Fetches list and banner data for a CPMK value, both as VipProductListBean, and reports each
 * failure to the view as well as by toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.VipProductListBean;
import com.galrizo.mall.contract.VipProductListContract;

public class VipProductListPersenter extends VipProductListContract.Presenter{
    @Override
    public void vip_area_list(String CPMK) {
        mModel.vip_area_list(CPMK).subscribe(new RxSubscriber<VipProductListBean>(mContext,true) {
            @Override
            protected void _onNext(VipProductListBean vipProductListBean) {
                mView.onVipAreaList(vipProductListBean);
            }

            // Unlike the other presenters here, an error calls mView.showErrorTip before the
            // toast, so the view learns of the failure as well as the user.
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }

    /**
     * Uses the same bean type and error handling as the list but passes false to RxSubscriber,
     * while the list passes true.
     */
    @Override
    public void vip_area_banner(String CPMK) {
        mModel.vip_area_banner(CPMK).subscribe(new RxSubscriber<VipProductListBean>(mContext,false) {
            @Override
            protected void _onNext(VipProductListBean vipProductListBean) {
                mView.onVipAreaBanner(vipProductListBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
