/*
 * Submits the seller sign-up fields in one call to the inherited model and passes the returned
 * bean to onRegisterSeller, or shows the error message as a toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.RegisterSellerContract;

public class RegisterSellerPersenter extends RegisterSellerContract.Presenter {

    @Override
    public void register_seller(String SUSER_ID, String NAME, String SEX, String ADDRESS, String ZY, String EMAIL) {
        // All six fields are forwarded untouched. No field is checked, trimmed or defaulted here
        // before sending.
        mModel.register_seller(SUSER_ID, NAME, SEX, ADDRESS, ZY, EMAIL).subscribe(new RxSubscriber<BaseBean>(mContext, true) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onRegisterSeller(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
