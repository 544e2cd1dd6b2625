/*
 * Contract for the address list screen: the Model fetches the user's addresses as an
 * AddressListBean, sets one address as default and deletes one. Each answer reaches the View
 * through its own callback.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface AddressListContract {
    interface View extends BaseView {
        void onAddressList(AddressListBean bean);
        void onAddressEditDefault(BaseBean bean);
        void onDeleteAddress(BaseBean bean);
    }

    interface Model extends BaseModel {
        /**
         * The list is keyed by user_id, while the default-setting and delete calls act on a single
         * address_id.
         */
        Flowable<AddressListBean> get_address_list(String user_id);
        /**
         * Takes the is_default flag as well as address_id, unlike delete_address, which takes only
         * address_id.
         */
        Flowable<BaseBean> edit_address_default(String address_id,String is_default);
        Flowable<BaseBean> delete_address(String address_id);
    }

    /**
     * Declares the same three calls without return values, each with the Model method's parameters
     * in the same order.
     */
    abstract class Presenter extends BasePresenter<AddressListContract.View,AddressListContract.Model> {
        public abstract void get_address_list(String user_id);
        public abstract void edit_address_default(String address_id,String is_default);
        public abstract void delete_address(String address_id);
    }
}
