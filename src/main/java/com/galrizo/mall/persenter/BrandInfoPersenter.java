/*
 * Fetches a brand's information and toggles the user's care on a brand through the inherited
 * mModel. Each success goes to its own mView callback, and errors are only toasted.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.contract.BrandInfoContract;

public class BrandInfoPersenter extends BrandInfoContract.Presenter {
    @Override
    public void brand_info(String BRAND_INFO_ID, String SUSER_ID) {
        // The brand lookup subscribes with false, while the care toggle uses true, so RxSubscriber
        // treats the two calls differently.
        mModel.brand_info(BRAND_INFO_ID, SUSER_ID)
                .subscribe(new RxSubscriber<BrandBean>(mContext, false) {
                    @Override
                    protected void _onNext(BrandBean brandBean) {
                        mView.onBrandInfo(brandBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void brand_careing_opt(String SUSER_ID, String KEY_NAME) {
        // brand_careing_opt takes a KEY_NAME rather than BRAND_INFO_ID. The view must call
        // brand_info again if it needs fresh brand data after the toggle.
        mModel.brand_careing_opt(SUSER_ID, KEY_NAME)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onBrandCareingOpt(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
