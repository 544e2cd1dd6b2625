/*
 * Loads the two lists of things a user cares about, actors and brands, both keyed by SUSER_ID.
 * Each request subscribes to the inherited mModel's Flowable with the flag set to true. A success
 * goes to its own mView callback, and any error shows only as a short toast.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.ActorListBean;
import com.galrizo.mall.bean.BrandListBean;
import com.galrizo.mall.contract.CareingContract;

public class CareingPersenter extends CareingContract.Presenter {
    @Override
    public void actor_careing_list(String SUSER_ID) {
        mModel.actor_careing_list(SUSER_ID)
                .subscribe(new RxSubscriber<ActorListBean>(mContext, true) {
                    @Override
                    protected void _onNext(ActorListBean actorListBean) {
                        mView.onActorCareingList(actorListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }

    @Override
    public void brand_careing_list(String SUSER_ID) {
        // The brand list is requested separately from the actor list. Neither call waits for the
        // other, so their results may reach the view in either order.
        mModel.brand_careing_list(SUSER_ID)
                .subscribe(new RxSubscriber<BrandListBean>(mContext, true) {
                    @Override
                    protected void _onNext(BrandListBean brandListBean) {
                        mView.onBrandCareingList(brandListBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
    }
}
