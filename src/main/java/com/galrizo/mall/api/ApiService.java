/*
 * Declares the Retrofit contract the mall app uses to reach its backend. Each method describes one
 * form-encoded POST whose fields come from its String parameters, and whose reply is converted
 * into the bean named in the Flowable type. Callers get an implementation from a Retrofit instance
 * and subscribe to the returned Flowable, which is what sends the request; the interface itself
 * holds no state. Several server paths are reached by more than one method, each sending a
 * different set of keys and sometimes reading the reply into a different bean. Multi-step flows
 * such as cart, order, payment and the numbered VIP application span several methods, and nothing
 * here enforces the order in which they are called.
 */
package com.galrizo.mall.api;

import com.galrizo.mall.bean.AccountBean;
import com.galrizo.mall.bean.ActorListBean;
import com.galrizo.mall.bean.AdDetailBean;
import com.galrizo.mall.bean.AddressInfoBean;
import com.galrizo.mall.bean.AddressListBean;
import com.galrizo.mall.bean.AdvancedListBean;
import com.galrizo.mall.bean.AdvancedProductListBean;
import com.galrizo.mall.bean.AliPayBean;
import com.galrizo.mall.bean.BaseBean;
import com.galrizo.mall.bean.BrandBean;
import com.galrizo.mall.bean.BrandListBean;
import com.galrizo.mall.bean.CartAddBean;
import com.galrizo.mall.bean.CartFormListBean;
import com.galrizo.mall.bean.CartListBean;
import com.galrizo.mall.bean.DesignerCommentListBean;
import com.galrizo.mall.bean.DesignerInfoBean;
import com.galrizo.mall.bean.DesignerListBean;
import com.galrizo.mall.bean.DicListBean;
import com.galrizo.mall.bean.HomeFomOrderListBean;
import com.galrizo.mall.bean.HomeInfoBean;
import com.galrizo.mall.bean.LogRegBean;
import com.galrizo.mall.bean.MiniCommentListBean;
import com.galrizo.mall.bean.MiniDetailBean;
import com.galrizo.mall.bean.MiniListBean;
import com.galrizo.mall.bean.MsgBean;
import com.galrizo.mall.bean.OrderAddBean;
import com.galrizo.mall.bean.OrderCountBean;
import com.galrizo.mall.bean.OrderFormDetailBean;
import com.galrizo.mall.bean.OrderFormReadyListBean;
import com.galrizo.mall.bean.OrderFormSelectListBean;
import com.galrizo.mall.bean.OrderSearchListBean;
import com.galrizo.mall.bean.OrderSingleBean;
import com.galrizo.mall.bean.OrderSingleFormListBean;
import com.galrizo.mall.bean.OrderSingleListBean;
import com.galrizo.mall.bean.ProductCommentListBean;
import com.galrizo.mall.bean.ProductCommentReplyListBean;
import com.galrizo.mall.bean.ProductDetailBean;
import com.galrizo.mall.bean.ProductListBean;
import com.galrizo.mall.bean.SearchListBean;
import com.galrizo.mall.bean.SellerOrderListBean;
import com.galrizo.mall.bean.TzListBean;
import com.galrizo.mall.bean.UpdateBean;
import com.galrizo.mall.bean.UploadImageBean;
import com.galrizo.mall.bean.UserInfoBean;
import com.galrizo.mall.bean.VipBaseBean;
import com.galrizo.mall.bean.VipEqIntroBean;
import com.galrizo.mall.bean.VipEqListBean;
import com.galrizo.mall.bean.VipGiftListBean;
import com.galrizo.mall.bean.VipMsgBean;
import com.galrizo.mall.bean.VipMsgListBean;
import com.galrizo.mall.bean.VipProductListBean;
import com.galrizo.mall.bean.WithdrawListBean;
import com.galrizo.mall.bean.WxPayBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("index.do")
    Flowable<HomeInfoBean> home_product_list(@Field("model") String model, @Field("product") String product);

    @FormUrlEncoded
    @POST("view.do")
    Flowable<AdDetailBean> ad_detail(@Field("ADVERTISING_ID") String ADVERTISING_ID);

    /**
     * product/getGgwList.do is also reached by vip_area_banner, which sends only CPMK and reads
     * the reply as VipProductListBean instead of ProductListBean.
     */
    @FormUrlEncoded
    @POST("product/getGgwList.do")
    Flowable<ProductListBean> get_banner_list(@Field("PRONAME") String proname, @Field("CPPP") String cppp);

    /**
     * Both ids go in the same body; passing null for SUSER_ID leaves that key out entirely.
     */
    @FormUrlEncoded
    @POST("product/getProduct.do")
    Flowable<ProductDetailBean> get_product_detail(@Field("PRODUCT_ID") String PRODUCT_ID, @Field("SUSER_ID") String SUSER_ID);

    /**
     * register, forget_pwd and withdraw_pwd each take an SMSCODE alongside the same TELPHONE key
     * sent here.
     */
    @FormUrlEncoded
    @POST("Suser/sendSMSCode.do")
    Flowable<BaseBean> send_sms_code(@Field("TELPHONE") String TELPHONE);

    /**
     * register and login both read their reply into LogRegBean, so one bean type serves both
     * screens.
     */
    @FormUrlEncoded
    @POST("Suser/register.do")
    Flowable<LogRegBean> register(@Field("TELPHONE") String TELPHONE, @Field("SMSCODE") String SMSCODE, @Field("PASSWORD") String PASSWORD, @Field("NAME") String NAME);

    @FormUrlEncoded
    @POST("Suser/3/login.do")
    Flowable<LogRegBean> login(@Field("TELPHONE") String TELPHONE, @Field("PASSWORD") String PASSWORD, @Field("CHANNEL_ID") String CHANNEL_ID);

    /**
     * The current password travels with the new one under separate keys, PASSWORD and NEWPASSWORD.
     */
    @FormUrlEncoded
    @POST("Suser/changePassword.do")
    Flowable<BaseBean> change_password(@Field("TELPHONE") String TELPHONE, @Field("PASSWORD") String PASSWORD, @Field("NEWPASSWORD") String NEWPASSWORD);

    /**
     * forget_pwd and withdraw_pwd post to the same path; this one sends the new value under
     * PASSWORD while withdraw_pwd uses PASSWD, so the key name is what separates the two resets on
     * the wire.
     */
    @FormUrlEncoded
    @POST("Suser/forgetPassword.do")
    Flowable<BaseBean> forget_pwd(@Field("TELPHONE") String TELPHONE, @Field("SMSCODE") String SMSCODE, @Field("PASSWORD") String PASSWORD);

    /**
     * The Suser list/add paths come in pairs that share their two numeric segments: 0/0 here with
     * goods, 0/1 with articles, 1/1 with brands and 1/0 with actors. Each list call returns its
     * own bean type while every add call returns a bare BaseBean.
     */
    @FormUrlEncoded
    @POST("Suser/0/0/list.do")
    Flowable<ProductListBean> goods_collection_list(@Field("SUSER_ID") String SUSER_ID);

    /**
     * Only BaseBean comes back, so the updated collection must be fetched again with
     * goods_collection_list to show it.
     */
    @FormUrlEncoded
    @POST("Suser/0/0/add.do")
    Flowable<BaseBean> goods_collection_opt(@Field("SUSER_ID") String SUSER_ID, @Field("KEY_NAME") String KEY_NAME);

    @FormUrlEncoded
    @POST("Suser/0/1/list.do")
    Flowable<MiniListBean> artical_collection_list(@Field("SUSER_ID") String SUSER_ID);

    @FormUrlEncoded
    @POST("Suser/0/1/add.do")
    Flowable<BaseBean> artical_collection_opt(@Field("SUSER_ID") String SUSER_ID, @Field("KEY_NAME") String KEY_NAME);

    @FormUrlEncoded
    @POST("Suser/1/1/list.do")
    Flowable<BrandListBean> brand_careing_list(@Field("SUSER_ID") String SUSER_ID);

    @FormUrlEncoded
    @POST("Suser/1/1/add.do")
    Flowable<BaseBean> brand_careing_opt(@Field("SUSER_ID") String SUSER_ID, @Field("KEY_NAME") String KEY_NAME);

    @FormUrlEncoded
    @POST("Suser/1/0/list.do")
    Flowable<ActorListBean> actor_careing_list(@Field("SUSER_ID") String SUSER_ID);

    @FormUrlEncoded
    @POST("Suser/1/0/add.do")
    Flowable<BaseBean> actor_careing_opt(@Field("SUSER_ID") String SUSER_ID, @Field("KEY_NAME") String KEY_NAME);

    /**
     * Unlike the other add calls, this one sends DESIGNER_ID rather than KEY_NAME, and it has no
     * matching list call under 2/0.
     */
    @FormUrlEncoded
    @POST("Suser/2/0/add.do")
    Flowable<BaseBean> designer_care(@Field("SUSER_ID") String SUSER_ID, @Field("DESIGNER_ID") String DESIGNER_ID);

    /**
     * product/getProductList.do is shared by get_product_list, classify_product_list,
     * search_product_list, advanced_area_product, vip_area_list and vip_gift_list. Each sends a
     * different subset of keys and reads the reply into its own bean. For example,
     * get_product_list(null, c, "2") sends only CPPP and currentPage, because the null PRONAME is
     * omitted.
     */
    @FormUrlEncoded
    @POST("product/getProductList.do")
    Flowable<ProductListBean> get_product_list(@Field("PRONAME") String PRONAME, @Field("CPPP") String CPPP, @Field("currentPage") String currentPage);

    /**
     * Filters by CPLX instead of PRONAME/CPPP, with the same currentPage paging key.
     */
    @FormUrlEncoded
    @POST("product/getProductList.do")
    Flowable<ProductListBean> classify_product_list(@Field("CPLX") String CPLX, @Field("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("product/comment/list.do")
    Flowable<ProductCommentListBean> product_comment_list(@Field("PRODUCT_ID") String PRODUCT_ID, @Field("USER_ID") String USER_ID);

    /**
     * Like and dislike are separate paths with identical keys, so a caller picks the path, not a
     * flag value.
     */
    @FormUrlEncoded
    @POST("product/comment/like.do")
    Flowable<BaseBean> product_comment_like(@Field("COMMENT_ID") String COMMENT_ID, @Field("USER_ID") String USER_ID);

    @FormUrlEncoded
    @POST("product/comment/dislike.do")
    Flowable<BaseBean> product_comment_dislike(@Field("COMMENT_ID") String COMMENT_ID, @Field("USER_ID") String USER_ID);

    @FormUrlEncoded
    @POST("product/comment/reply/list.do")
    Flowable<ProductCommentReplyListBean> product_comment_reply_list(@Field("COMMENT_ID") String COMMENT_ID);

    /**
     * The nine picture slots are fixed parameters. With two pictures, pass values for PICT_1 and
     * PICT_2 and null for PICT_3 to PICT_9, and the body then holds only two picture keys.
     * Pictures are strings, so any image must already be in string form before this call.
     */
    @FormUrlEncoded
    @POST("product/comment/send.do")
    Flowable<BaseBean> product_comment_send(@Field("PRODUCT_ID") String PRODUCT_ID, @Field("USER_ID") String USER_ID, @Field("CONTENT") String CONTENT, @Field("TYPE") String TYPE, @Field("REPLY_USER_ID") String REPLY_USER_ID, @Field("PICT_1") String PICT_1, @Field("PICT_2") String PICT_2, @Field("PICT_3") String PICT_3, @Field("PICT_4") String PICT_4, @Field("PICT_5") String PICT_5, @Field("PICT_6") String PICT_6, @Field("PICT_7") String PICT_7, @Field("PICT_8") String PICT_8, @Field("PICT_9") String PICT_9);

    /**
     * Same path as product_comment_send, with three more keys, ORDER_ID, ORDER_PRODUCT_ID and
     * JXHP, that tie the comment to an order line.
     */
    @FormUrlEncoded
    @POST("product/comment/send.do")
    Flowable<BaseBean> product_show_comment_send(@Field("PRODUCT_ID") String PRODUCT_ID, @Field("USER_ID") String USER_ID, @Field("CONTENT") String CONTENT, @Field("TYPE") String TYPE, @Field("REPLY_USER_ID") String REPLY_USER_ID, @Field("PICT_1") String PICT_1, @Field("PICT_2") String PICT_2, @Field("PICT_3") String PICT_3, @Field("PICT_4") String PICT_4, @Field("PICT_5") String PICT_5, @Field("PICT_6") String PICT_6, @Field("PICT_7") String PICT_7, @Field("PICT_8") String PICT_8, @Field("PICT_9") String PICT_9, @Field("ORDER_ID") String ORDER_ID, @Field("ORDER_PRODUCT_ID") String ORDER_PRODUCT_ID, @Field("JXHP") String JXHP);

    /**
     * The image is sent as the String field pic inside a form body, not as a multipart file, so
     * the caller must convert it to text first. Large images produce large request bodies.
     */
    @FormUrlEncoded
    @POST("uploadImage/comment.do")
    Flowable<UploadImageBean> product_comment_upload_image(@Field("pic") String pic, @Field("devicePhoto") String devicePhoto);

    /**
     * Returns goods and articles together in one SearchListBean, with no paging key, unlike
     * search_product_list and search_mini_article_list.
     */
    @FormUrlEncoded
    @POST("serach/getSerachList.do")
    Flowable<SearchListBean> search_goods_artical_list(@Field("keyword") String keyword);

    /**
     * Reuses the shared product list path, keyed by keyword, with currentPage for paging.
     */
    @FormUrlEncoded
    @POST("product/getProductList.do")
    Flowable<ProductListBean> search_product_list(@Field("keyword") String keyword, @Field("currentPage") String currentPage);

    /**
     * mini_article_list and search_mini_article_list share article/list.do. One filters by ZZID
     * and the other by keyword; both page with currentPage and showCount.
     */
    @FormUrlEncoded
    @POST("article/list.do")
    Flowable<MiniListBean> mini_article_list(@Field("ZZID") String ZZID, @Field("currentPage") String currentPage, @Field("showCount") String showCount);

    @FormUrlEncoded
    @POST("article/list.do")
    Flowable<MiniListBean> search_mini_article_list(@Field("keyword") String keyword, @Field("currentPage") String currentPage, @Field("showCount") String showCount);

    @FormUrlEncoded
    @POST("article/view.do")
    Flowable<MiniDetailBean> mini_article_detail(@Field("ARTICLE_ID") String ARTICLE_ID, @Field("SUSER_ID") String SUSER_ID);

    /**
     * The comment list takes only ARTICLE_ID; mini_article_comment_add posts a new entry with
     * LYYH_ID and LYNR.
     */
    @FormUrlEncoded
    @POST("article/msg/list.do")
    Flowable<MiniCommentListBean> mini_article_comment_list(@Field("ARTICLE_ID") String ARTICLE_ID);

    @FormUrlEncoded
    @POST("article/send/msg.do")
    Flowable<BaseBean> mini_article_comment_add(@Field("ARTICLE_ID") String ARTICLE_ID, @Field("LYYH_ID") String LYYH_ID, @Field("LYNR") String LYNR);

    /**
     * Carries the article id only, with no user key in the body.
     */
    @FormUrlEncoded
    @POST("article/send/like.do")
    Flowable<BaseBean> mini_article_like(@Field("ARTICLE_ID") String ARTICLE_ID);

    /**
     * Paged by currentPage and showCount, and filtered by NAME and BRAND, either of which can be
     * null to leave it out.
     */
    @FormUrlEncoded
    @POST("designer/getDesignerList.do")
    Flowable<DesignerListBean> designer_list(@Field("NAME") String NAME, @Field("BRAND") String BRAND, @Field("currentPage") String currentPage, @Field("showCount") String showCount);

    /**
     * LYZT is forwarded unchanged as a filter value alongside the designer id.
     */
    @FormUrlEncoded
    @POST("designer/msglist.do")
    Flowable<DesignerCommentListBean> designer_comments(@Field("DESIGNER_ID") String DESIGNER_ID, @Field("LYZT") String LYZT);

    @FormUrlEncoded
    @POST("designer/getDesigner.do")
    Flowable<DesignerInfoBean> get_designer_info(@Field("SUSER_ID") String SUSER_ID, @Field("DESIGNER_ID") String DESIGNER_ID);

    @FormUrlEncoded
    @POST("designer/sendLike.do")
    Flowable<BaseBean> designer_like(@Field("DESIGNER_ID") String DESIGNER_ID);

    /**
     * Uses the same LYYH_ID, LYNR and LYFS keys that vip_msg_reply sends to the VIP message path.
     */
    @FormUrlEncoded
    @POST("designer/sendmsg.do")
    Flowable<BaseBean> designer_send_comment(@Field("DESIGNER_ID") String DESIGNER_ID, @Field("LYYH_ID") String LYYH_ID, @Field("LYNR") String LYNR, @Field("LYFS") String LYFS);

    /**
     * brand_info and advanced_area_info both return BrandBean but from different paths.
     */
    @FormUrlEncoded
    @POST("product/brand/info.do")
    Flowable<BrandBean> brand_info(@Field("BRAND_INFO_ID") String BRAND_INFO_ID, @Field("SUSER_ID") String SUSER_ID);

    @FormUrlEncoded
    @POST("couture/index.do")
    Flowable<AdvancedListBean> advanced_area(@Field("ID") String ID);

    /**
     * Sends BRAND_INFO_ID plus CPMK to the shared product list path and reads the reply as
     * AdvancedProductListBean.
     */
    @FormUrlEncoded
    @POST("product/getProductList.do")
    Flowable<AdvancedProductListBean> advanced_area_product(@Field("BRAND_INFO_ID") String BRAND_INFO_ID, @Field("CPMK") String CPMK);

    /**
     * Parameter order is the reverse of brand_info, so swapping arguments at a call site sends
     * each id under the wrong key.
     */
    @FormUrlEncoded
    @POST("couture/info.do")
    Flowable<BrandBean> advanced_area_info(@Field("SUSER_ID") String SUSER_ID, @Field("BRAND_INFO_ID") String BRAND_INFO_ID);

    /**
     * vip_area_list, vip_area_banner and vip_gift_list each send only CPMK; the CPMK value passed
     * and the path together decide which list comes back.
     */
    @FormUrlEncoded
    @POST("product/getProductList.do")
    Flowable<VipProductListBean> vip_area_list(@Field("CPMK") String CPMK);

    @FormUrlEncoded
    @POST("product/getGgwList.do")
    Flowable<VipProductListBean> vip_area_banner(@Field("CPMK") String CPMK);

    @FormUrlEncoded
    @POST("vip/view.do")
    Flowable<VipBaseBean> vip_info(@Field("VIP_ID") String VIP_ID);

    /**
     * vip_gift lists gifts for one VIP_ID from its own path, while vip_gift_list pulls products
     * through the shared product list path into the same bean type.
     */
    @FormUrlEncoded
    @POST("vip/gift/list.do")
    Flowable<VipGiftListBean> vip_gift(@Field("VIP_ID") String VIP_ID);

    @FormUrlEncoded
    @POST("product/getProductList.do")
    Flowable<VipGiftListBean> vip_gift_list(@Field("CPMK") String CPMK);

    /**
     * vip_eq_list and vip_eq_intro both take a single ID key, one for the privilege list and one
     * for a single privilege view.
     */
    @FormUrlEncoded
    @POST("vip/privilege/list.do")
    Flowable<VipEqListBean> vip_eq_list(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("vip/privilege/view.do")
    Flowable<VipEqIntroBean> vip_eq_intro(@Field("ID") String ID);

    /**
     * Paged with currentPage and showCount for one SUSER_ID.
     */
    @FormUrlEncoded
    @POST("vip/msg/list.do")
    Flowable<VipMsgListBean> vip_msg_list(@Field("SUSER_ID") String SUSER_ID, @Field("currentPage") String currentPage, @Field("showCount") String showCount);

    @FormUrlEncoded
    @POST("vip/msg/new.do")
    Flowable<VipMsgBean> vip_msg_new(@Field("ID") String ID);

    /**
     * vip_msg_send and vip_msg_reply share vip/msg/send.do. A reply adds OBJECT_ID, LYHFYH_ID and
     * LYFS, and a plain send omits them.
     */
    @FormUrlEncoded
    @POST("vip/msg/send.do")
    Flowable<BaseBean> vip_msg_send(@Field("LYYH_ID") String LYYH_ID, @Field("LYNR") String LYNR);

    /**
     * The like is keyed by VIP_MSG_ID and USER_ID, with BaseBean as the only result.
     */
    @FormUrlEncoded
    @POST("vip/msg/like.do")
    Flowable<BaseBean> vip_msg_zan(@Field("VIP_MSG_ID") String VIP_MSG_ID, @Field("USER_ID") String USER_ID);

    @FormUrlEncoded
    @POST("vip/msg/send.do")
    Flowable<BaseBean> vip_msg_reply(@Field("LYYH_ID") String LYYH_ID, @Field("LYNR") String LYNR, @Field("OBJECT_ID") String OBJECT_ID, @Field("LYHFYH_ID") String LYHFYH_ID, @Field("LYFS") String LYFS);

    /**
     * tz_setting reads the settings; sytz and fhtz each write a single KEY_VALUE for the same
     * USER_ID on separate paths.
     */
    @FormUrlEncoded
    @POST("Suser/setting/list.do")
    Flowable<TzListBean> tz_setting(@Field("USER_ID") String USER_ID);

    @FormUrlEncoded
    @POST("Suser/setting/sytz.do")
    Flowable<BaseBean> sytz(@Field("USER_ID") String USER_ID, @Field("KEY_VALUE") String KEY_VALUE);

    @FormUrlEncoded
    @POST("Suser/setting/fhtz.do")
    Flowable<BaseBean> fhtz(@Field("USER_ID") String USER_ID, @Field("KEY_VALUE") String KEY_VALUE);

    @FormUrlEncoded
    @POST("order/getOrderByUSEID.do")
    Flowable<OrderSingleListBean> get_order_list(@Field("XDR") String xdr, @Field("APPDDZT") String APPDDZT);

    @FormUrlEncoded
    @POST("order/getOrderByUSEID.do")
    Flowable<OrderSingleListBean> get_order_list2(@Field("XDR") String xdr, @Field("DDZTS") String DDZTS, @Field("DDZTS") String DDZTS2);

    @FormUrlEncoded
    @POST("order/getCartByUSEID.do")
    Flowable<CartListBean> get_cart(@Field("XDR") String xdr);

    @FormUrlEncoded
    @POST("order/delCartByID.do")
    Flowable<BaseBean> del_cart(@Field("CART_ID") String CART_ID);

    /**
     * YS, GG and SL are sent together for the given CART_ID; any passed as null are left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("order/editCartByID.do")
    Flowable<BaseBean> edit_cart(@Field("CART_ID") String CART_ID, @Field("YS") String YS, @Field("GG") String GG, @Field("SL") String SL);

    /**
     * XDR and DYXSY are both sent; DYXSY is also the key get_seller_order_list queries by. The
     * last key, cptx, is lowercase unlike the rest, and the server sees it exactly as written.
     */
    @FormUrlEncoded
    @POST("order/addCart.do")
    Flowable<CartAddBean> add_cart(@Field("XDR") String XDR, @Field("DYXSY") String DYXSY, @Field("PRODUCTID") String PRODUCTID, @Field("PRODUCTNAME") String PRODUCTNAME, @Field("CPGS") String CPGS, @Field("YS") String YS, @Field("GG") String GG, @Field("SL") String SL, @Field("DJ") String DJ, @Field("cptx") String cptx);

    @FormUrlEncoded
    @POST("address/getAddressList.do")
    Flowable<AddressListBean> get_address_list(@Field("SUSERID") String SUSERID);

    @FormUrlEncoded
    @POST("address/getAddress.do")
    Flowable<AddressInfoBean> get_address(@Field("ADDRESS_ID") String ADDRESS_ID);

    @FormUrlEncoded
    @POST("address/delAddress.do")
    Flowable<BaseBean> delete_address(@Field("ADDRESS_ID") String ADDRESS_ID);

    /**
     * edit_address_default and edit_address share editAddress.do. This variant sends only
     * ADDRESS_ID and PX, so the other address keys are absent from its body.
     */
    @FormUrlEncoded
    @POST("address/editAddress.do")
    Flowable<BaseBean> edit_address_default(@Field("ADDRESS_ID") String ADDRESS_ID, @Field("PX") String PX);

    @FormUrlEncoded
    @POST("address/editAddress.do")
    Flowable<BaseBean> edit_address(@Field("ADDRESS_ID") String ADDRESS_ID, @Field("PX") String PX, @Field("SUSERID") String SUSERID, @Field("SF") String SF, @Field("CS") String CS, @Field("QY") String QY, @Field("XXDZ") String XXDZ, @Field("XM") String XM, @Field("SJHM") String SJHM);

    /**
     * Takes the same keys as edit_address minus ADDRESS_ID; the path string must match the server
     * route exactly as written.
     */
    @FormUrlEncoded
    @POST("address/addAddres.do")
    Flowable<BaseBean> add_address(@Field("SUSERID") String SUSERID, @Field("PX") String PX, @Field("SF") String SF, @Field("CS") String CS, @Field("QY") String QY, @Field("XXDZ") String XXDZ, @Field("XM") String XM, @Field("SJHM") String SJHM);

    /**
     * PRODUCTS is one string, so several products must be packed into a single value by the
     * caller. order_form_add_cart, form_order_add_select and form_order_select_edit pass product
     * sets the same way.
     */
    @FormUrlEncoded
    @POST("order/addOrder.do")
    Flowable<OrderAddBean> add_order(@Field("XDR") String XDR, @Field("ADDRESSID") String ADDRESSID, @Field("yf") String yf, @Field("yfwlfs") String yfwlfs, @Field("bz") String bz, @Field("PRODUCTS") String PRODUCTS);

    /**
     * Payment calls come in pairs, one returning AliPayBean and one returning WxPayBean. This pair
     * is keyed by zfdh, the VIP pair by GRATUITY_ORDER_ID, the order pair by ORDER_ID, and
     * give_money by four keys.
     */
    @FormUrlEncoded
    @POST("ali/topay")
    Flowable<AliPayBean> ali_pay(@Field("zfdh") String zfdh);

    @FormUrlEncoded
    @POST("weixin/topay")
    Flowable<WxPayBean> wx_pay(@Field("zfdh") String zfdh);

    @FormUrlEncoded
    @POST("ali/topay/apply/vip.do")
    Flowable<AliPayBean> vip_ali_pay(@Field("GRATUITY_ORDER_ID") String GRATUITY_ORDER_ID);

    @FormUrlEncoded
    @POST("weixin/topay/apply/vip.do")
    Flowable<WxPayBean> vip_wx_pay(@Field("GRATUITY_ORDER_ID") String GRATUITY_ORDER_ID);

    @FormUrlEncoded
    @POST("Suser/getUserInfo.do")
    Flowable<UserInfoBean> get_user_info(@Field("SUSER_ID") String SUSER_ID);

    /**
     * Paged by currentPage for one TXRID, the same key apply_withdraw sends.
     */
    @FormUrlEncoded
    @POST("Suser/getWithdrawcashList.do")
    Flowable<WithdrawListBean> withdraw_list(@Field("TXRID") String TXRID, @Field("currentPage") String currentPage);

    /**
     * Five methods post to Suser/editUserInfo.do, each with SUSER_ID plus exactly one profile key:
     * SEX, ZY, ADDRESS, EMAIL or NAME. Changing several fields takes several requests.
     */
    @FormUrlEncoded
    @POST("Suser/editUserInfo.do")
    Flowable<BaseBean> edit_user_sex(@Field("SUSER_ID") String SUSER_ID, @Field("SEX") String SEX);

    @FormUrlEncoded
    @POST("Suser/editUserInfo.do")
    Flowable<BaseBean> edit_user_work(@Field("SUSER_ID") String SUSER_ID, @Field("ZY") String ZY);

    @FormUrlEncoded
    @POST("Suser/editUserInfo.do")
    Flowable<BaseBean> edit_user_address(@Field("SUSER_ID") String SUSER_ID, @Field("ADDRESS") String ADDRESS);

    @FormUrlEncoded
    @POST("Suser/editUserInfo.do")
    Flowable<BaseBean> edit_user_email(@Field("SUSER_ID") String SUSER_ID, @Field("EMAIL") String EMAIL);

    @FormUrlEncoded
    @POST("Suser/editUserInfo.do")
    Flowable<BaseBean> edit_user_info(@Field("SUSER_ID") String SUSER_ID, @Field("NAME") String NAME);

    /**
     * Pays an existing order by ORDER_ID instead of zfdh, with one path per provider.
     */
    @FormUrlEncoded
    @POST("weixin/topay4ddfk.do")
    Flowable<WxPayBean> wx_order_pay(@Field("ORDER_ID") String ORDER_ID);

    @FormUrlEncoded
    @POST("ali/topay4ddfk.do")
    Flowable<AliPayBean> ali_order_pay(@Field("ORDER_ID") String ORDER_ID);

    /**
     * cancel_order, delete_order and confirm_order each send only ORDER_ID to separate paths and
     * return BaseBean.
     */
    @FormUrlEncoded
    @POST("order/cancelOrder.do")
    Flowable<BaseBean> cancel_order(@Field("ORDER_ID") String ORDER_ID);

    @FormUrlEncoded
    @POST("order/del.do")
    Flowable<BaseBean> delete_order(@Field("ORDER_ID") String ORDER_ID);

    @FormUrlEncoded
    @POST("order/firmOrder.do")
    Flowable<BaseBean> confirm_order(@Field("ORDER_ID") String ORDER_ID);

    /**
     * Reuses the profile keys SEX, ADDRESS, ZY and EMAIL that the editUserInfo variants send, all
     * in one body.
     */
    @FormUrlEncoded
    @POST("Suser/registerXsy.do")
    Flowable<BaseBean> register_seller(@Field("SUSER_ID") String SUSER_ID, @Field("NAME") String NAME, @Field("SEX") String SEX, @Field("ADDRESS") String ADDRESS, @Field("ZY") String ZY, @Field("EMAIL") String EMAIL);

    @FormUrlEncoded
    @POST("http://api.fir.im/apps/latest/YOUR_APP_ID?api_token=YOUR_API_TOKEN")
    Flowable<UpdateBean> update_version(@Field("ID") String ID);

    @FormUrlEncoded
    @POST("uploadImage/aftersales.do")
    Flowable<UploadImageBean> service_apply_upload_image(@Field("pic") String pic, @Field("devicePhoto") String devicePhoto);

    /**
     * Follows the same nine-slot pattern as product_comment_send, here named IMG_1 to IMG_9;
     * unused slots are passed as null so they are dropped.
     */
    @FormUrlEncoded
    @POST("order/after/sales/apply.do")
    Flowable<BaseBean> service_apply(@Field("ORDER_ID") String ORDER_ID, @Field("ORDER_PRODUCT_ID") String ORDER_PRODUCT_ID, @Field("TYPE") String TYPE, @Field("DESCRIPTION") String DESCRIPTION, @Field("APPLY_USERNAME") String APPLY_USERNAME, @Field("APPLY_PHONE") String APPLY_PHONE, @Field("IMG_1") String IMG_1, @Field("IMG_2") String IMG_2, @Field("IMG_3") String IMG_3, @Field("IMG_4") String IMG_4, @Field("IMG_5") String IMG_5, @Field("IMG_6") String IMG_6, @Field("IMG_7") String IMG_7, @Field("IMG_8") String IMG_8, @Field("IMG_9") String IMG_9);

    @FormUrlEncoded
    @POST("product/service/send.do")
    Flowable<BaseBean> service_send(@Field("PRODUCT_ID") String PRODUCT_ID, @Field("USER_ID") String USER_ID, @Field("CONTENT") String CONTENT);

    @FormUrlEncoded
    @POST("Suser/getTcje.do")
    Flowable<AccountBean> get_account_info(@Field("SUSER_ID") String SUSER_ID);

    /**
     * ZHBZH and ZHBXM are the same keys edit_ali_account stores. The amount TXJE travels as a
     * string, so any formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("Suser/sqtx.do")
    Flowable<BaseBean> apply_withdraw(@Field("TXJE") String TXJE, @Field("TXRID") String TXRID, @Field("ZHBZH") String ZHBZH, @Field("ZHBXM") String ZHBXM);

    /**
     * Uses PASSWD, the same key as withdraw_pwd, rather than the PASSWORD key of the login calls.
     */
    @FormUrlEncoded
    @POST("Suser/check/txmm.do")
    Flowable<BaseBean> withdraw_pwd_verify(@Field("TELPHONE") String TELPHONE, @Field("PASSWD") String PASSWD);

    @FormUrlEncoded
    @POST("Suser/forgetPassword.do")
    Flowable<BaseBean> withdraw_pwd(@Field("TELPHONE") String TELPHONE, @Field("SMSCODE") String SMSCODE, @Field("PASSWD") String PASSWD);

    @FormUrlEncoded
    @POST("order/status/count.do")
    Flowable<OrderCountBean> order_count(@Field("XDR") String XDR);

    /**
     * The Java parameter is named keywords, but the body key is keywords1, and only the key
     * reaches the server.
     */
    @FormUrlEncoded
    @POST("reserveproduct/getReserveproductList.do")
    Flowable<OrderSearchListBean> order_form_list(@Field("keywords1") String keywords, @Field("currentPage") String currentPage, @Field("showCount") String showCount);

    @FormUrlEncoded
    @POST("reserveproduct/getSelectedorderByUSEID.do")
    Flowable<OrderFormSelectListBean> form_order_select_list(@Field("XDR") String XDR, @Field("ORDERMEETING_ID") String ORDERMEETING_ID, @Field("SFDP") String SFDP);

    /**
     * Lists by SUSER_ID. The ORDERMEETING_ID key that many of the following calls send has no
     * other listing call in this interface.
     */
    @FormUrlEncoded
    @POST("ordermeeting/getOrderMeetingByUSEID.do")
    Flowable<HomeFomOrderListBean> home_form_order_list(@Field("SUSER_ID") String SUSER_ID);

    @FormUrlEncoded
    @POST("ordermeeting/getdicList.do")
    Flowable<DicListBean> form_order_classify(@Field("ORDERMEETING_ID") String ORDERMEETING_ID);

    @FormUrlEncoded
    @POST("reserveproduct/getReserveproduct.do")
    Flowable<OrderFormDetailBean> order_form_detail(@Field("XDR") String XDR, @Field("RESERVEPRODUCT_ID") String RESERVEPRODUCT_ID);

    /**
     * form_order_ready_list and order_form_cart_list share rcart/getRCartByUSEID.do. This one adds
     * ORDERMEETING_ID, keyword1 and COS and reads OrderFormReadyListBean; the other sends only XDR
     * and reads CartFormListBean. Note keyword1 here versus keywords1 in the search calls.
     */
    @FormUrlEncoded
    @POST("rcart/getRCartByUSEID.do")
    Flowable<OrderFormReadyListBean> form_order_ready_list(@Field("XDR") String XDR, @Field("ORDERMEETING_ID") String ORDERMEETING_ID, @Field("keyword1") String keyword1, @Field("COS") String COS);

    @FormUrlEncoded
    @POST("rcart/addRCartnew.do")
    Flowable<BaseBean> form_order_add_ready(@Field("XDR") String XDR, @Field("XDRXM") String XDRXM, @Field("RESERVEPRODUCT_ID") String RESERVEPRODUCT_ID);

    /**
     * Batch counterpart of form_order_add_ready: PRODUCTS packs several items in one string, where
     * form_order_add_ready sends one RESERVEPRODUCT_ID.
     */
    @FormUrlEncoded
    @POST("rcart/addBatchRCart.do")
    Flowable<BaseBean> order_form_add_cart(@Field("XDR") String XDR, @Field("XDRXM") String XDRXM, @Field("PRODUCTS") String PRODUCTS);

    @FormUrlEncoded
    @POST("reserveproduct/addSelectedorder.do")
    Flowable<BaseBean> form_order_add_select(@Field("XDR") String XDR, @Field("XDRXM") String XDRXM, @Field("ORDERMEETING_ID") String ORDERMEETING_ID, @Field("PRODUCTS") String PRODUCTS);

    @FormUrlEncoded
    @POST("reserveproduct/getReserveproductListByOMID.do")
    Flowable<OrderSearchListBean> form_order_search_list(@Field("keywords1") String keywords1, @Field("ORDERMEETING_ID") String ORDERMEETING_ID, @Field("PCOS") String PCOS);

    @FormUrlEncoded
    @POST("reserveproduct/getconfirmOrderByUSEID.do")
    Flowable<OrderFormSelectListBean> form_order_detail_list(@Field("XDR") String XDR, @Field("ORDERMEETING_ID") String ORDERMEETING_ID);

    /**
     * form_order_delete_ready and order_form_cart_del post the same RCART_ID to the same path.
     */
    @FormUrlEncoded
    @POST("rcart/delRCartByID.do")
    Flowable<BaseBean> form_order_delete_ready(@Field("RCART_ID") String RCART_ID);

    /**
     * SELECTEDORDER_IDS is a single string, so several ids must be joined by the caller;
     * form_order_select_commit takes the same key.
     */
    @FormUrlEncoded
    @POST("reserveproduct/cancalSelectedorder.do")
    Flowable<BaseBean> form_order_delete_select(@Field("SELECTEDORDER_IDS") String SELECTEDORDER_IDS);

    @FormUrlEncoded
    @POST("reserveproduct/commitSelectedorder.do")
    Flowable<BaseBean> form_order_select_commit(@Field("SELECTEDORDER_IDS") String SELECTEDORDER_IDS);

    @FormUrlEncoded
    @POST("reserveproduct/eidtSelectedorder.do")
    Flowable<BaseBean> form_order_select_edit(@Field("PRODUCTS") String PRODUCTS);

    @FormUrlEncoded
    @POST("rcart/delRCartByID.do")
    Flowable<BaseBean> order_form_cart_del(@Field("RCART_ID") String RCART_ID);

    // 取消预定单
    @FormUrlEncoded
    @POST("reserveproduct/cancalROrder.do")
    Flowable<BaseBean> order_form_cancel(@Field("RORDER_ID") String RORDER_ID);

    // 待预概单获取
    @FormUrlEncoded
    @POST("rcart/getRCartByUSEID.do")
    Flowable<CartFormListBean> order_form_cart_list(@Field("XDR") String XDR);

    /**
     * Changes the quantity-like ACOUNT value of one RCART_ID; the key name is sent exactly as
     * spelled.
     */
    @FormUrlEncoded
    @POST("rcart/editRCartByID.do")
    Flowable<BaseBean> order_form_cart_edit(@Field("RCART_ID") String RCART_ID, @Field("ACOUNT") String ACOUNT);

    /**
     * RCART_IDS carries several cart ids in one string. The result is only BaseBean, and
     * order_form_confirm_list reads the confirmed orders back by XDR.
     */
    @FormUrlEncoded
    @POST("reserveproduct/addROrder.do")
    Flowable<BaseBean> order_form_confirm(@Field("XDR") String XDR, @Field("XDRXM") String XDRXM, @Field("RCART_IDS") String RCART_IDS);

    @FormUrlEncoded
    @POST("reserveproduct/getROrderByUSEID.do")
    Flowable<OrderSingleFormListBean> order_form_confirm_list(@Field("XDR") String XDR);

    @FormUrlEncoded
    @POST("Suser/msg/list.do")
    Flowable<MsgBean> msg_list(@Field("SUSER_ID") String SUSER_ID);

    /**
     * Queries by DYXSY, the same key add_cart sends with each cart line.
     */
    @FormUrlEncoded
    @POST("order/getOrderByXsyID.do")
    Flowable<SellerOrderListBean> get_seller_order_list(@Field("DYXSY") String DYXSY);

    @FormUrlEncoded
    @POST("order/getOrder.do")
    Flowable<OrderSingleBean> get_single_order(@Field("ORDER_ID") String ORDER_ID);

    @FormUrlEncoded
    @POST("Suser/editZHB.do")
    Flowable<BaseBean> edit_ali_account(@Field("SUSER_ID") String SUSER_ID, @Field("ZHBZH") String ZHBZH, @Field("ZHBXM") String ZHBXM);

    /**
     * avatar_upload and background_upload send the image as a string field, like the comment
     * upload, but return BaseBean rather than UploadImageBean.
     */
    @FormUrlEncoded
    @POST("Suser/user_avatar_upload.do")
    Flowable<BaseBean> avatar_upload(@Field("SUSER_ID") String SUSER_ID, @Field("AVATAR") String AVATAR);

    @FormUrlEncoded
    @POST("Suser/user_Background_upload.do")
    Flowable<BaseBean> background_upload(@Field("SUSER_ID") String SUSER_ID, @Field("Background") String Background);

    /**
     * Returns DicListBean, the same bean form_order_classify reads, here selected by BIANMA.
     */
    @FormUrlEncoded
    @POST("Suser/getdicList.do")
    Flowable<DicListBean> dic_list(@Field("BIANMA") String BIANMA);

    /**
     * give_money_ali and give_money_wx send the same four keys to provider-specific author.do
     * paths, returning that provider's bean.
     */
    @FormUrlEncoded
    @POST("ali/topay/author.do")
    Flowable<AliPayBean> give_money_ali(@Field("OBJECT_ID") String OBJECT_ID, @Field("RECEIVE_SUSER_ID") String RECEIVE_SUSER_ID, @Field("SUSER_ID") String SUSER_ID, @Field("ZG") String ZG);

    @FormUrlEncoded
    @POST("weixin/topay/author.do")
    Flowable<WxPayBean> give_money_wx(@Field("OBJECT_ID") String OBJECT_ID, @Field("RECEIVE_SUSER_ID") String RECEIVE_SUSER_ID, @Field("SUSER_ID") String SUSER_ID, @Field("ZG") String ZG);

    /**
     * The VIP application paths are numbered 1 to 4 to match the method names, and each ends in
     * .do.do, which must stay as written. Step 1 and step 2 both return VipBaseBean. Step 2 and
     * step 4 take VIP_ID, the key vip_info also uses.
     */
    @FormUrlEncoded
    @POST("vip/apply/1/vip.do.do")
    Flowable<VipBaseBean> vip_apply_1(@Field("VIP_NAME") String VIP_NAME, @Field("VIP_CODE") String VIP_CODE, @Field("SUSER_ID") String SUSER_ID);

    @FormUrlEncoded
    @POST("vip/apply/2/vip.do.do")
    Flowable<VipBaseBean> vip_apply_2(@Field("VIP_ID") String VIP_ID, @Field("HAS_BIRTHDAY") String HAS_BIRTHDAY, @Field("BIRTHDAY") String BIRTHDAY, @Field("FREE_LECTURE") String FREE_LECTURE, @Field("V_LIKE") String V_LIKE, @Field("SUSER_ID") String SUSER_ID);

    /**
     * Sends GRATUITY_ORDER_ID, the same key vip_ali_pay and vip_wx_pay take.
     */
    @FormUrlEncoded
    @POST("vip/apply/3/vip.do.do")
    Flowable<VipBaseBean> vip_apply_3(@Field("GRATUITY_ORDER_ID") String GRATUITY_ORDER_ID);

    /**
     * Combines an ADDRESSID, as add_order sends, with zfdh, the key ali_pay and wx_pay use, plus
     * VIP_ID and PRODUCT_ID.
     */
    @FormUrlEncoded
    @POST("vip/apply/4/vip.do.do")
    Flowable<VipBaseBean> vip_apply_4(@Field("ADDRESSID") String ADDRESSID, @Field("VIP_ID") String VIP_ID, @Field("PRODUCT_ID") String PRODUCT_ID, @Field("zfdh") String zfdh);
}
