/*
 * Holds a list of orders in the same two-level shape as OrderSingleFormListBean, with one
 * OrderSingleBaseBean per order joining an OrderBaseBean header to its OrderSingleProductBaseBean
 * rows, but with a different set of fields. The nested classes reuse the same simple names as that
 * file, yet they are distinct types, so code that imports them must choose the right outer class.
 * Every value is a plain String with no parsing or checking, and unset fields read as null.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表的封装信息结构，
 * Serializable接口可以实现类的序列化
 */
public class OrderSingleListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1783961488248838068L;
    /**
     * Null until set; the getter hands back the stored reference rather than a copy.
     */
    private List<OrderSingleBaseBean> resultList;

    public List<OrderSingleBaseBean> getResultList() {
        return resultList;
    }
    public void setResultList(List<OrderSingleBaseBean> resultList) {
        this.resultList = resultList;
    }
    /**
     * Static nested, so it can be created on its own; each instance groups exactly one header
     * object with any number of product rows, including none.
     */
    public static class OrderSingleBaseBean implements Serializable{
        private OrderBaseBean orderObj;
        private List<OrderSingleProductBaseBean> ordproList;

        public OrderBaseBean getOrderObj() {
            return orderObj;
        }

        public void setOrderObj(OrderBaseBean orderObj) {
            this.orderObj = orderObj;
        }

        public List<OrderSingleProductBaseBean> getOrdproList() {
            return ordproList;
        }

        public void setOrdproList(List<OrderSingleProductBaseBean> ordproList) {
            this.ordproList = ordproList;
        }
    }
    /**
     * Inner class: an instance needs an enclosing OrderSingleListBean, and Java serialization of
     * it carries that outer object along.
     */
    public class OrderSingleProductBaseBean implements Serializable{
        private String CPGG;
        private String ZJ;
        private String ORDID;
        private String DJ;
        private String CPGS;
        private String SL;
        private String cssj;
        private String YS;
        private String PRODUCTID;
        private String PRODUCTNAME;
        private String ORDER_PRODUCT_ID;
        private String XSFR;
        /**
         * The lowercase names cptx and cssj yield accessors getCptx and getCssj; renaming a field
         * without its accessors breaks the getter/setter pairing that bean tools rely on.
         */
        private String cptx;//商品的颜色和尺码

        /**
         * Java allows these accessors to come before the ddzt field they use; this per-product
         * ddzt is a separate value from DDZT on OrderBaseBean, and setting one leaves the other
         * unchanged.
         */
        public String getDdzt() {
            return ddzt;
        }

        public void setDdzt(String ddzt) {
            this.ddzt = ddzt;
        }

        private String ddzt;

        public String getCPGG() {
            return CPGG;
        }

        public void setCPGG(String CPGG) {
            this.CPGG = CPGG;
        }

        public String getZJ() {
            return ZJ;
        }

        public void setZJ(String ZJ) {
            this.ZJ = ZJ;
        }

        public String getORDID() {
            return ORDID;
        }

        public void setORDID(String ORDID) {
            this.ORDID = ORDID;
        }

        public String getDJ() {
            return DJ;
        }

        public void setDJ(String DJ) {
            this.DJ = DJ;
        }

        public String getCPGS() {
            return CPGS;
        }

        public void setCPGS(String CPGS) {
            this.CPGS = CPGS;
        }

        public String getSL() {
            return SL;
        }

        public void setSL(String SL) {
            this.SL = SL;
        }

        public String getCssj() {
            return cssj;
        }

        public void setCssj(String cssj) {
            this.cssj = cssj;
        }

        public String getYS() {
            return YS;
        }

        public void setYS(String YS) {
            this.YS = YS;
        }

        public String getPRODUCTID() {
            return PRODUCTID;
        }

        public void setPRODUCTID(String PRODUCTID) {
            this.PRODUCTID = PRODUCTID;
        }

        public String getPRODUCTNAME() {
            return PRODUCTNAME;
        }

        public void setPRODUCTNAME(String PRODUCTNAME) {
            this.PRODUCTNAME = PRODUCTNAME;
        }

        public String getORDER_PRODUCT_ID() {
            return ORDER_PRODUCT_ID;
        }

        public void setORDER_PRODUCT_ID(String ORDER_PRODUCT_ID) {
            this.ORDER_PRODUCT_ID = ORDER_PRODUCT_ID;
        }

        public String getXSFR() {
            return XSFR;
        }

        public void setXSFR(String XSFR) {
            this.XSFR = XSFR;
        }

        public String getCptx() {
            return cptx;
        }

        public void setCptx(String cptx) {
            this.cptx = cptx;
        }

    }
    /**
     * Header data for one order, also an inner class bound to an OrderSingleListBean instance; its
     * ten String fields are independent, with no defaults.
     */
    public class OrderBaseBean implements Serializable{
        private String ORDER_ID;
        private String CJSJ;
        private String WLDH;
        private String WLGS;
        private String PAYMENT;
        private String DDZT;
        private String XDR;
        private String zfdh;
        private String ADDRESSID;
        private String XDSJ;

        /**
         * PAYMENT is kept as text, so any amount arithmetic needs parsing by the caller, and a
         * null or non-numeric value reaches the caller unchanged.
         */
        public String getPAYMENT() {
            return PAYMENT;
        }

        public void setPAYMENT(String PAYMENT) {
            this.PAYMENT = PAYMENT;
        }

        public String getWLGS() {
            return WLGS;
        }

        public void setWLGS(String WLGS) {
            this.WLGS = WLGS;
        }

        public String getWLDH() {
            return WLDH;
        }

        public void setWLDH(String WLDH) {
            this.WLDH = WLDH;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }

        public String getXDR() {
            return XDR;
        }

        public void setXDR(String XDR) {
            this.XDR = XDR;
        }

        public String getADDRESSID() {
            return ADDRESSID;
        }

        public void setADDRESSID(String ADDRESSID) {
            this.ADDRESSID = ADDRESSID;
        }

        /**
         * zfdh is the one lowercase field here, so its accessors are getZfdh and setZfdh rather
         * than an all-caps form.
         */
        public String getZfdh() {
            return zfdh;
        }

        public void setZfdh(String zfdh) {
            this.zfdh = zfdh;
        }

        public String getXDSJ() {
            return XDSJ;
        }

        public void setXDSJ(String XDSJ) {
            this.XDSJ = XDSJ;
        }
    }
}
