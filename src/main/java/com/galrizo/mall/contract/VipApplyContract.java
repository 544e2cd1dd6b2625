/*
 * Declares a four step VIP application, plus gifts, payment, an address list and VIP info, each
 * with ten matching Model requests, View callbacks and Presenter methods. vip_apply_1 to
 * vip_apply_4 and vip_info all return VipBaseBean, each to its own callback. vip_gift and
 * vip_gift_list both return VipGiftListBean, again to separate callbacks. The two payment requests
 * return WxPayBean and AliPayBean.
 */
package com.galrizo.mall.contract;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.WxPayBean;

import io.reactivex.Flowable;

public interface VipApplyContract {
    interface Model extends BaseModel {
        /**
         * Steps 1 and 2 both send user_id last; step 2 is keyed by vip_id and carries the
         * birthday, free lecture and hobby answers.
         */
        Flowable<VipBaseBean> vip_apply_1(String vip_name, String vip_code, String
                user_id);

        Flowable<VipBaseBean> vip_apply_2(String vip_id, String has_birthday, String
                birthday, String free_lecture, String hobbies, String user_id);

        /**
         * Step 3 sends one string, named params here and user_id on the Presenter. vip_gift,
         * vip_gift_list and vip_info follow the same pattern.
         */
        Flowable<VipBaseBean> vip_apply_3(String params);

        /**
         * Step 4 sends the user id first, then country, bank and bank_card.
         */
        Flowable<VipBaseBean> vip_apply_4(String user_id, String country, String bank,
                                          String bank_card);

        Flowable<VipGiftListBean> vip_gift(String params);

        /**
         * vip_wx_pay and vip_ali_pay take only user_id and differ only in result type, WxPayBean
         * or AliPayBean.
         */
        Flowable<WxPayBean> vip_wx_pay(String user_id);

        Flowable<AliPayBean> vip_ali_pay(String user_id);

        Flowable<VipGiftListBean> vip_gift_list(String params);

        /**
         * The address list takes user_id and returns an AddressListBean to onAddressList.
         */
        Flowable<AddressListBean> get_address_list(String user_id);

        Flowable<VipBaseBean> vip_info(String params);
    }

    interface View extends BaseView {
        void onVipApply1(VipBaseBean bean);

        void onVipApply2(VipBaseBean bean);

        void onVipApply3(VipBaseBean bean);

        void onVipApply4(VipBaseBean bean);

        void onVipGift(VipGiftListBean bean);

        void onVipWxPay(WxPayBean bean);

        /**
         * The callbacks are declared in a different order from the Model requests, so match them
         * by name and bean type, not by position.
         */
        void onVipInfo(VipBaseBean bean);

        void onVipAliPay(AliPayBean bean);

        void onVipGiftList(VipGiftListBean bean);

        void onAddressList(AddressListBean bean);

    }

    abstract class Presenter extends BasePresenter<VipApplyContract.View,
            VipApplyContract.Model> {
        public abstract void vip_apply_1(String vip_name, String vip_code, String user_id);

        public abstract void vip_apply_2(String vip_id, String has_birthday, String birthday,
                                  String free_lecture, String hobbies, String user_id);

        public abstract void vip_apply_3(String user_id);

        public abstract void vip_apply_4(String user_id, String country, String bank, String bank_card);

        public abstract void vip_gift(String user_id);

        public abstract void vip_info(String user_id);

        public abstract void vip_wx_pay(String user_id);

        public abstract void vip_ali_pay(String user_id);

        public abstract void vip_gift_list(String user_id);

        public abstract void get_address_list(String user_id);
    }

}
