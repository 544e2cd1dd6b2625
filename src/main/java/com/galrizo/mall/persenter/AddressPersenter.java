/*
 * Combines an address lookup with two order actions, cancel and confirm, all on the inherited
 * mModel. Every method subscribes with the flag set to true, sends a success to its own mView
 * callback and shows errors only as a short toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressInfoBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddressContract;

public class AddressPersenter extends AddressContract.Presenter {
    @Override
    public void get_address(String ADDRESS_ID) {
        mModel.get_address(ADDRESS_ID)
                .subscribe(new RxSubscriber<AddressInfoBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddressInfoBean addressInfoBean) {
                        mView.onGetAddress(addressInfoBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void cancel_order(String ORDER_ID) {
        mModel.cancel_order(ORDER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onCancelOrder(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void confirm_order(String ORDER_ID) {
        mModel.confirm_order(ORDER_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onConfirmOrder(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
