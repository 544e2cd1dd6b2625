/*
 * Loads a product's detail, adds it to the cart and runs the collection operation, each by calling
 * the inherited model and handing the resulting bean to one view callback. The three calls are
 * independent: none reads state left by another, so they may be issued in any order. On error each
 * one shows the message as a short toast and makes no view callback.
 */
package com.galrizo.mall.persenter;

import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.ToastUtils;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.contract.ProductDetailContract;

public class ProductDetailPersenter extends ProductDetailContract.Presenter {
    @Override
    public void get_product_detail(String PRODUCT_ID, String SUSER_ID) {
        mModel.get_product_detail(PRODUCT_ID, SUSER_ID).subscribe(new RxSubscriber<ProductDetailBean>(mContext, false) {
            @Override
            protected void _onNext(ProductDetailBean productDetailBean) {
                mView.onProductDetail(productDetailBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);

            }
        });
    }

    @Override
    public void add_cart(String XDR, String DYXSY, String PRODUCTID, String PRODUCTNAME, String CPGS, String YS, String GG, String SL, String DJ, String cptx) {
        // All ten cart fields are forwarded as strings in their declared order. Swapping two
        // arguments still compiles, so callers must match the model's parameter order exactly.
        mModel.add_cart(XDR, DYXSY, PRODUCTID, PRODUCTNAME, CPGS, YS, GG, SL, DJ, cptx).subscribe(new RxSubscriber<CartAddBean>(mContext, false) {
            @Override
            protected void _onNext(CartAddBean cartAddBean) {
                mView.onAddCart(cartAddBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);

            }
        });
    }

    @Override
    public void goods_collection_opt(String SUSER_ID, String KEY_NAME) {
        mModel.goods_collection_opt(SUSER_ID, KEY_NAME).subscribe(new RxSubscriber<BaseBean>(mContext, false) {
            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onGoodsCollectionOpt(baseBean);
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.showShortToast(mContext, message);

            }
        });
    }
}
