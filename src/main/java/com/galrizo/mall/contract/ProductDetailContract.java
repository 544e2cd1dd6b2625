/*
 * MVP contract for the product detail screen, built the same way as the other contracts. The Model
 * returns a Flowable for each request, the Presenter exposes a void method of the same name, and
 * the View receives each result through its own callback. Loading the detail takes the user id
 * along with the product id.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.ProductDetailBean;

import io.reactivex.Flowable;

/**
 * Product detail screen: the detail itself, adding to the cart and the collect toggle.
 */
public interface ProductDetailContract {
    interface View extends BaseView {
        void onProductDetail(ProductDetailBean bean);

        void onAddCart(CartAddBean bean);

        void onGoodsCollectionOpt(BaseBean bean);
    }

    interface Model extends BaseModel {
        Flowable<ProductDetailBean> get_product_detail(String product_id, String user_id);

        /**
         * Every cart field is a string, quantity and price included, so callers pass them already
         * formatted and the server parses them; the result comes back as a CartAddBean.
         */
        Flowable<CartAddBean> add_cart(String user_id, String seller_id, String product_id,
                                       String product_name, String product_company, String color,
                                       String size, String quantity, String price, String image);

        /**
         * Takes only the user id and a key_name; the answer is just a BaseBean status for
         * onGoodsCollectionOpt.
         */
        Flowable<BaseBean> goods_collection_opt(String user_id, String key_name);
    }

    abstract class Presenter extends BasePresenter<ProductDetailContract.View,
            ProductDetailContract.Model> {
        public abstract void get_product_detail(String product_id, String user_id);

        public abstract void add_cart(String user_id, String seller_id, String product_id,
                                      String product_name, String product_company, String color,
                                      String size, String quantity, String price, String image);

        public abstract void goods_collection_opt(String user_id, String key_name);
    }
}
