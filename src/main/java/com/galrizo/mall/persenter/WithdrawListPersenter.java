/*
 * Requests one page of the withdraw list for a TXRID, passes the WithdrawListBean to onWithDraw,
 * and shows a toast on failure.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.WithdrawListBean;
import com.galrizo.mall.contract.WithdrawListContract;

public class WithdrawListPersenter extends WithdrawListContract.Presenter{
    /**
     * Only currentPage is sent, with no page size, and nothing here remembers the page, so the
     * view supplies each page number.
     */
    @Override
    public void withdraw_list(String TXRID, String currentPage) {
        mModel.withdraw_list(TXRID,currentPage).subscribe(new RxSubscriber<WithdrawListBean>(mContext,true) {
            @Override
            protected void _onNext(WithdrawListBean withdrawListBean) {
                mView.onWithDraw(withdrawListBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext,message);
            }
        });
    }
}
