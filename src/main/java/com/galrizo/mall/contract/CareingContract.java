package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.ActorListBean;
import com.galrizo.mall.bean.BrandListBean;

import io.reactivex.Flowable;

/**
 * Contract for the followed-items screen: two lists for one user, followed brands as BrandListBean
 * and followed actors as ActorListBean, each with its own View callback.
 */
public interface CareingContract {
    interface View extends BaseView {
        void onBrandCareingList(BrandListBean bean);

        void onActorCareingList(ActorListBean bean);
    }

    /**
     * Both lists take only user_id and no paging arguments.
     */
    interface Model extends BaseModel {
        Flowable<BrandListBean> brand_careing_list(String user_id);

        Flowable<ActorListBean> actor_careing_list(String user_id);
    }

    abstract class Presenter extends BasePresenter<CareingContract.View, CareingContract.Model> {
        public abstract void brand_careing_list(String user_id);

        public abstract void actor_careing_list(String user_id);
    }
}
