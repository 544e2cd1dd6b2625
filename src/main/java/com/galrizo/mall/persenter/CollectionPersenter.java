/*
 * Loads two kinds of saved collections for one user id: goods and articles. Each method forwards
 * SUSER_ID to the matching model call and subscribes with an RxSubscriber whose second argument is
 * true. The result bean goes to its own view callback, and errors are only toasted.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.contract.CollectionContract;

public class CollectionPersenter extends CollectionContract.Presenter {
    @Override
    public void goods_collection_list(String SUSER_ID) {
        mModel.goods_collection_list(SUSER_ID)
                .subscribe(new RxSubscriber<ProductListBean>(mContext,true) {
                    @Override
                    protected void _onNext(ProductListBean bean) {
                        mView.onGoodsCollectionList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }

    @Override
    public void artical_collection_list(String SUSER_ID) {
        // The article collection comes back as a MiniListBean, the same bean type the mini-article
        // listing uses, and is delivered to onArticalCollectionList.
        mModel.artical_collection_list(SUSER_ID)
                .subscribe(new RxSubscriber<MiniListBean>(mContext,true) {
                    @Override
                    protected void _onNext(MiniListBean bean) {
                        mView.onArticalCollectionList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtils.showShortToast(mContext,message);
                    }
                });
    }
}
