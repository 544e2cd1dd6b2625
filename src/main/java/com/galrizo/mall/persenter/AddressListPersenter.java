/*
 * Backs the address list screen with three requests: load the list, delete an address and change
 * the default. Each subscribes to the inherited mModel's Flowable with RxSubscriber on mContext.
 * Each success goes to its own mView callback, and each error is only toasted.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.AddressListContract;

public class AddressListPersenter extends AddressListContract.Presenter {
    @Override
    public void get_address_list(String SUSERID) {
        mModel.get_address_list(SUSERID)
                .subscribe(new RxSubscriber<AddressListBean>(mContext, true) {
                    @Override
                    protected void _onNext(AddressListBean addressListBean) {
                        mView.onAddressList(addressListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void delete_address(String ADDRESS_ID) {
        mModel.delete_address(ADDRESS_ID)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onDeleteAddress(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void edit_address_default(String ADDRESS_ID, String PX) {
        mModel.edit_address_default(ADDRESS_ID, PX)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onAddressEditDefault(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
