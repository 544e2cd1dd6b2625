/*
 * Sends new or edited delivery addresses through the inherited mModel. Each success is passed to a
 * separate view callback, and errors are shown as short toasts without notifying the view. Both
 * methods subscribe with the flag set to true.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddAddressContract;

public class AddAddressPersenter extends AddAddressContract.Presenter {
    @Override
    public void add_address(String SUSER_ID, String PX, String SF, String CS, String QY, String XXDZ, String XM, String SJHM) {
        mModel.add_address(SUSER_ID, PX, SF, CS, QY, XXDZ, XM, SJHM)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onAddAddress(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void edit_address(String ADDRESS_ID, String PX, String SUSER_ID, String SF, String CS, String QY, String XXDZ, String XM, String SJHM) {
        mModel.edit_address(ADDRESS_ID, PX, SUSER_ID, SF, CS, QY, XXDZ, XM, SJHM)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onEditAddress(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
