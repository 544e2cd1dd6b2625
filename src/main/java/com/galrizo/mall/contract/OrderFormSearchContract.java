/*
 * Declares three order form requests: a paged list by keyword, the classifications of one meeting,
 * and a search narrowed by keyword, meeting and classification. The list and the search both
 * return OrderSearchListBean, yet each reports through its own callback, onOrderFormList or
 * onOrderFormSearchList, so the two results arrive at different View methods. The Presenter
 * mirrors each Model signature.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.OrderSearchListBean;

import io.reactivex.Flowable;

public interface OrderFormSearchContract {
    interface Model extends BaseModel {
        Flowable<OrderSearchListBean> order_form_list(String keyword, String page, String
                page_size);

        /**
         * Returns DicListBean, the same type that ProductListContract uses for its dic_list
         * request.
         */
        Flowable<DicListBean> form_order_classify(String meeting_id);

        Flowable<OrderSearchListBean> form_order_search_list(String keyword, String meeting_id,
                                                             String classify_id);
    }

    interface View extends BaseView {
        void onOrderFormList(OrderSearchListBean bean);

        void onOrderFormClassify(DicListBean bean);

        void onOrderFormSearchList(OrderSearchListBean bean);
    }

    abstract class Presenter extends BasePresenter<OrderFormSearchContract.View,
            OrderFormSearchContract.Model> {
        public abstract void order_form_list(String keyword, String page, String page_size);

        /**
         * Takes the order meeting's id, as the search below does.
         */
        public abstract void form_order_classify(String meeting_id);

        public abstract void form_order_search_list(String keyword, String meeting_id, String classify_id);
    }
}
