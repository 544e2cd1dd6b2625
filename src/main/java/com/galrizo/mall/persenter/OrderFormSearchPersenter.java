/*
 * Backs an order search screen with three independent reads: a paged order list, the class
 * dictionary of an order meeting, and a keyword search within one meeting and class. Each read
 * forwards the model's bean to its own view callback and shows only a toast on failure. The paged
 * list and the search both deliver OrderSearchListBean but to different callbacks, so the view can
 * tell which request a result belongs to.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.contract.OrderFormSearchContract;

public class OrderFormSearchPersenter extends OrderFormSearchContract.Presenter {


    /**
     * page and showCount are strings passed as given. Working out the next page, for example page
     * "2" with showCount "10", is left to the caller.
     */
    @Override
    public void order_form_list(String KEYWORDS, String page, String showCount) {
        mModel.order_form_list(KEYWORDS, page, showCount)
                .subscribe(new RxSubscriber<OrderSearchListBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderSearchListBean orderSearchListBean) {
                        mView.onOrderFormList(orderSearchListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * The returned DicListBean goes to onOrderFormClassify. The search method below takes a
     * classify_id together with the same ORDERMEETING_ID.
     */
    @Override
    public void form_order_classify(String ORDERMEETING_ID) {
        mModel.form_order_classify(ORDERMEETING_ID)
                .subscribe(new RxSubscriber<DicListBean>(mContext, false) {
                    @Override
                    protected void _onNext(DicListBean dicListBean) {
                        mView.onOrderFormClassify(dicListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    /**
     * Takes no page or showCount arguments, unlike order_form_list. Its results go to
     * onOrderFormSearchList rather than onOrderFormList.
     */
    @Override
    public void form_order_search_list(String keyword, String ORDERMEETING_ID, String classify_id) {

        mModel.form_order_search_list(keyword, ORDERMEETING_ID, classify_id)
                .subscribe(new RxSubscriber<OrderSearchListBean>(mContext, false) {
                    @Override
                    protected void _onNext(OrderSearchListBean orderSearchListBean) {
                        mView.onOrderFormSearchList(orderSearchListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
