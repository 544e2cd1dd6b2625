package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.BaseBean;

import io.reactivex.Flowable;

public interface AddAddressContract {
    interface View extends BaseView {
        void onEditAddress(BaseBean bean);

        void onAddAddress(BaseBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Same fields as add_address with address_id added first and user_id after is_default;
         * keep the argument order the same in Model and Presenter, since all are Strings and a swap
         * still compiles.
         */
        Flowable<BaseBean> edit_address(String address_id,String is_default, String user_id, String province, String city, String area, String detailed_address, String consignee,String mobile);

        Flowable<BaseBean> add_address(String user_id, String is_default, String province, String city, String area, String detailed_address, String consignee,String mobile);
    }

    abstract class Presenter extends BasePresenter<AddAddressContract.View, AddAddressContract.Model> {
        public abstract void edit_address(String address_id,String is_default, String user_id, String province, String city, String area, String detailed_address, String consignee,String mobile);

        /**
         * is_default is passed as a string flag.
         */
        public abstract void add_address(String user_id, String is_default, String province, String city, String area, String detailed_address, String consignee,String mobile);
    }
}
