/*
 * Loads the advanced area: the area list by ID, the products for a brand within a CPMK, and the
 * brand information for a user. Each request subscribes to the inherited mModel's Flowable. Each
 * success goes to its own mView callback, and each error is only toasted. The three requests are
 * independent, so the view decides their order.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AdvancedListBean;
import com.galrizo.mall.bean.AdvancedProductListBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.contract.AdvancedAreaContract;

public class AdvancedAreaPersenter extends AdvancedAreaContract.Presenter {
    @Override
    public void advanced_area(String ID) {
        mModel.advanced_area(ID)
                .subscribe(new RxSubscriber<AdvancedListBean>(mContext, true) {
                    @Override
                    protected void _onNext(AdvancedListBean advancedListBean) {
                        mView.onAdvancedArea(advancedListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void advanced_area_product(String BRAND_INFO_ID, String CPMK) {
        // Only the product request builds its subscriber with false as the second argument. The
        // other two use true, so RxSubscriber handles this call differently.
        mModel.advanced_area_product(BRAND_INFO_ID, CPMK)
                .subscribe(new RxSubscriber<AdvancedProductListBean>(mContext, false) {
                    @Override
                    protected void _onNext(AdvancedProductListBean advancedProductListBean) {
                        mView.onAdvancedAreaProduct(advancedProductListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void advanced_area_info(String SUSER_ID, String BRAND_INFO_ID) {
        // advanced_area_info takes SUSER_ID before BRAND_INFO_ID, the reverse of
        // BrandInfoPersenter.brand_info. Both Strings must be passed in this order.
        mModel.advanced_area_info(SUSER_ID, BRAND_INFO_ID)
                .subscribe(new RxSubscriber<BrandBean>(mContext, true) {
                    @Override
                    protected void _onNext(BrandBean brandBean) {
                        mView.onAdvancedAreaInfo(brandBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
