/*
 * Holds a tree of plain mutable objects. result points to one HomeInfoBaseBean, whose lists
 * advertising, product, model and popup_adv hold either rows or groups, and each group holds a
 * DATA list of row objects. Every leaf value is a String, and every field stays null until its
 * setter runs, so a reader must null-check each level on the way down. Getters return the stored
 * list itself rather than a copy, so changing a returned list changes the bean. All nested classes
 * except HomeItemBean are non-static inner classes, so each instance is tied to an enclosing
 * HomeInfoBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class's
 * members. Adding or removing a member changes that value, and objects written before the change
 * then fail to read back with InvalidClassException.
 */
public class HomeInfoBean extends BaseBean implements Serializable{
    /**
     * The only field declared in this class. It is null until setResult runs, so getResult() must
     * be checked before any list is reached.
     */
    private HomeInfoBaseBean result;

    public HomeInfoBaseBean getResult() {
        return result;
    }

    public void setResult(HomeInfoBaseBean result) {
        this.result = result;
    }

    /**
     * Static, so new HomeInfoBean.HomeItemBean() works with no outer instance. The
     * HomeModelDataBean and HomeProductDataBean it pairs are inner classes, though, and still need
     * a HomeInfoBean to be created. No field elsewhere in this tree has this type, so it is never
     * reached by walking down from result.
     */
    public static class HomeItemBean implements Serializable{
        private HomeModelDataBean modelBean;
        private List<HomeProductDataBean> productList;

        public HomeModelDataBean getModelBean() {
            return modelBean;
        }

        public void setModelBean(HomeModelDataBean modelBean) {
            this.modelBean = modelBean;
        }

        public List<HomeProductDataBean> getProductList() {
            return productList;
        }

        public void setProductList(List<HomeProductDataBean> productList) {
            this.productList = productList;
        }
    }

    /**
     * Inner class: each instance keeps a hidden reference to the HomeInfoBean it was made from and
     * is created as outer.new HomeInfoBaseBean(). When serialized, it writes that enclosing object
     * too. Its four lists are independent, and an unset list is null rather than empty.
     */
    public class HomeInfoBaseBean implements Serializable{
        private List<HomeVipAdDataBean> advertising;
        private List<HomeProductBean> product;
        private List<HomeModelBean> model;
        /**
         * Uses the same row class as advertising, so the two kinds of row are told apart only by
         * which list holds them.
         */
        private List<HomeVipAdDataBean> popup_adv;//弹窗广告
        public List<HomeVipAdDataBean> getPopup_adv() {
            return popup_adv;
        }

        public void setPopup_adv(List<HomeVipAdDataBean> popup_adv) {
            this.popup_adv = popup_adv;
        }
        public List<HomeVipAdDataBean> getAdvertising() {
            return advertising;
        }

        public void setAdvertising(List<HomeVipAdDataBean> advertising) {
            this.advertising = advertising;
        }

        public List<HomeProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<HomeProductBean> product) {
            this.product = product;
        }

        public List<HomeModelBean> getModel() {
            return model;
        }

        public void setModel(List<HomeModelBean> model) {
            this.model = model;
        }


    }



    /**
     * Holds one MODEL label over a DATA list of HomeModelDataBean rows. Nothing checks the label
     * against the rows.
     */
    public class HomeModelBean implements Serializable{
        private List<HomeModelDataBean> DATA;
        private String MODEL;

        public List<HomeModelDataBean> getDATA() {
            return DATA;
        }

        public void setDATA(List<HomeModelDataBean> DATA) {
            this.DATA = DATA;
        }

        public String getMODEL() {
            return MODEL;
        }

        public void setMODEL(String MODEL) {
            this.MODEL = MODEL;
        }
    }

    /**
     * All five values, including ACTIVE and the id, are text, so flags and ids are matched as
     * strings.
     */
    public class HomeModelDataBean implements Serializable{
        private String ACTIVE;
        private String APP_MAIN_ID;
        private String IMG1;
        private String NAME;
        private String PARAM;

        public String getACTIVE() {
            return ACTIVE;
        }

        public void setACTIVE(String ACTIVE) {
            this.ACTIVE = ACTIVE;
        }

        public String getAPP_MAIN_ID() {
            return APP_MAIN_ID;
        }

        public void setAPP_MAIN_ID(String APP_MAIN_ID) {
            this.APP_MAIN_ID = APP_MAIN_ID;
        }

        public String getPARAM() {
            return PARAM;
        }

        public void setPARAM(String PARAM) {
            this.PARAM = PARAM;
        }

        public String getIMG1() {
            return IMG1;
        }

        public void setIMG1(String IMG1) {
            this.IMG1 = IMG1;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }

    /**
     * Same shape as HomeModelBean, with TYPE over HomeProductDataBean rows. Each row also has its
     * own TYPE field, and the two are stored separately with nothing keeping them equal.
     */
    public class HomeProductBean implements Serializable{
        private List<HomeProductDataBean> DATA;
        private String TYPE;

        public List<HomeProductDataBean> getDATA() {
            return DATA;
        }

        public void setDATA(List<HomeProductDataBean> DATA) {
            this.DATA = DATA;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }

    /**
     * Prices are text, so arithmetic needs parsing first. For example, new BigDecimal(getPRICE())
     * turns "19.90" into the number 19.90, while null or non-numeric text makes the constructor
     * throw.
     */
    public class HomeProductDataBean implements Serializable{
        private String CPXL;//币值
        private String CPPP;//服务次数
        /**
         * Held apart from PRICE: neither setter touches the other, and nothing here chooses which
         * price applies.
         */
        private String ACTICITYPRICE;
        private String PRICE;
        private String PRONAME;
        private String ISRECOMMEN;
        private String CPLX;
        private String CPZBT;
        private String PRODUCT_ID;
        private String CPZP;
        private String TYPE;
        private String CPFBT;

        public String getCPXL() {
            return CPXL;
        }

        public void setCPXL(String CPXL) {
            this.CPXL = CPXL;
        }

        public String getCPPP() {
            return CPPP;
        }

        public void setCPPP(String CPPP) {
            this.CPPP = CPPP;
        }

        public String getACTICITYPRICE() {
            return ACTICITYPRICE;
        }

        public String getPRICE() {
            return PRICE;
        }

        public String getPRONAME() {
            return PRONAME;
        }

        public String getISRECOMMEN() {
            return ISRECOMMEN;
        }

        public String getCPLX() {
            return CPLX;
        }

        public String getCPZBT() {
            return CPZBT;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public String getCPZP() {
            return CPZP;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getCPFBT() {
            return CPFBT;
        }

        public void setACTICITYPRICE(String ACTICITYPRICE) {
            this.ACTICITYPRICE = ACTICITYPRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public void setPRONAME(String PRONAME) {
            this.PRONAME = PRONAME;
        }

        public void setISRECOMMEN(String ISRECOMMEN) {
            this.ISRECOMMEN = ISRECOMMEN;
        }

        public void setCPLX(String CPLX) {
            this.CPLX = CPLX;
        }

        public void setCPZBT(String CPZBT) {
            this.CPZBT = CPZBT;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public void setCPZP(String CPZP) {
            this.CPZP = CPZP;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setCPFBT(String CPFBT) {
            this.CPFBT = CPFBT;
        }
    }

    /**
     * Row class for both advertising and popup_adv. Its eight String fields are accepted by the
     * setters without any check.
     */
    public class HomeVipAdDataBean implements Serializable{
        private String SHOW_TYPE;
        private String ADVERTISING_ID;
        private String REMARK;
        private String OBJECT_ID;
        private String CH_NAME;
        private String IMG;
        private String WEBSITE;
        private String TYPE;

        public String getSHOW_TYPE() {
            return SHOW_TYPE;
        }

        public void setSHOW_TYPE(String SHOW_TYPE) {
            this.SHOW_TYPE = SHOW_TYPE;
        }

        public String getADVERTISING_ID() {
            return ADVERTISING_ID;
        }

        public void setADVERTISING_ID(String ADVERTISING_ID) {
            this.ADVERTISING_ID = ADVERTISING_ID;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getOBJECT_ID() {
            return OBJECT_ID;
        }

        public void setOBJECT_ID(String OBJECT_ID) {
            this.OBJECT_ID = OBJECT_ID;
        }

        public String getCH_NAME() {
            return CH_NAME;
        }

        public void setCH_NAME(String CH_NAME) {
            this.CH_NAME = CH_NAME;
        }

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }

        public String getWEBSITE() {
            return WEBSITE;
        }

        public void setWEBSITE(String WEBSITE) {
            this.WEBSITE = WEBSITE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
