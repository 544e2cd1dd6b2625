/*
 * Sends an edited selection as one products string through the model and hands the returned
 * BaseBean to the view's onOrderFormEdit. On failure, only a short toast with the error message is
 * shown. The subscriber gets true as its second argument, as the write calls in the other
 * presenters do.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.contract.OrderFormEditontract;

public class OrderFormEditPersenter extends OrderFormEditontract.Presenter {


    @Override
    public void form_order_select_edit(String products) {
        mModel.form_order_select_edit(products)
                .subscribe(new RxSubscriber<BaseBean>(mContext, true) {
                    @Override
                    protected void _onNext(BaseBean baseBean) {
                        mView.onOrderFormEdit(baseBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
