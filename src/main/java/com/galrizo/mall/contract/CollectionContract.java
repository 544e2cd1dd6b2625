/*
 * Contract for a user's saved items: saved articles come back as MiniListBean and saved goods as
 * ProductListBean, and each list has its own View callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;

import io.reactivex.Flowable;

public interface CollectionContract {
    interface View extends BaseView {
        void onArticalCollectionList(MiniListBean bean);
        void onGoodsCollectionList(ProductListBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Both lists take only user_id and no paging arguments.
         */
        Flowable<MiniListBean> artical_collection_list(String user_id);
        Flowable<ProductListBean> goods_collection_list(String user_id);
    }

    abstract class Presenter extends BasePresenter<CollectionContract.View,CollectionContract.Model> {
        public abstract void artical_collection_list(String user_id);
        public abstract void goods_collection_list(String user_id);
    }
}
