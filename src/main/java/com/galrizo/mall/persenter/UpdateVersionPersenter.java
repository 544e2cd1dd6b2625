/*
 * Asks the inherited model for update information for the given id and hands the UpdateBean to
 * onUpdateVersion, or shows the error as a toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.UpdateBean;
import com.galrizo.mall.contract.UpdateVersionContract;

public class UpdateVersionPersenter extends UpdateVersionContract.Presenter {

    @Override
    public void update_version(String id) {
        // The presenter compares no versions; any decision based on the bean is made by the view.
        mModel.update_version(id).subscribe(new RxSubscriber<UpdateBean>(mContext, false) {
            @Override
            protected void _onNext(UpdateBean updateBean) {
                mView.onUpdateVersion(updateBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);
            }
        });
    }
}
