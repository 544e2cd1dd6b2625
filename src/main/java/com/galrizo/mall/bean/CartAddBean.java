/*
 * Holds a single cart record in result, an instance of the nested CartAddBaseBean, on top of
 * whatever BaseBean supplies. The outer bean and its nested record are both Serializable. The
 * nested class is not static, so a record can only be created through an existing CartAddBean, and
 * serializing the record also writes that enclosing bean. Every record field is a String with no
 * default, so any field never set reads back as null.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class CartAddBean extends BaseBean implements Serializable{
    /**
     * Null until setResult is called; getResult hands back the same reference that was stored, not
     * a copy.
     */
    private CartAddBaseBean result;

    public CartAddBaseBean getResult() {
        return result;
    }

    public void setResult(CartAddBaseBean result) {
        this.result = result;
    }

    /**
     * Inner (non-static) class: construct it as outerBean.new CartAddBaseBean(), and each instance
     * keeps a hidden reference to that outer bean.
     */
    public class CartAddBaseBean implements Serializable {
        /**
         * Accessor names follow the field spelling exactly, as in getCART_ID and getCptx, so
         * renaming a field or its accessor alone leaves the two out of step for callers.
         */
        private String CART_ID;

        private String GG;
        private String DYXSY;
        private String CPGS;
        private String DJ;
        private String XDR;
        private String SL;
        private String YS;
        private String PRODUCTID;
        private String PRODUCTNAME;
        private String JRSJ;
        private String cptx;

        public String getCART_ID() {
            return CART_ID;
        }

        public void setCART_ID(String CART_ID) {
            this.CART_ID = CART_ID;
        }

        public String getGG() {
            return GG;
        }

        public void setGG(String GG) {
            this.GG = GG;
        }

        public String getDYXSY() {
            return DYXSY;
        }

        public void setDYXSY(String DYXSY) {
            this.DYXSY = DYXSY;
        }

        public String getCPGS() {
            return CPGS;
        }

        public void setCPGS(String CPGS) {
            this.CPGS = CPGS;
        }

        public String getDJ() {
            return DJ;
        }

        public void setDJ(String DJ) {
            this.DJ = DJ;
        }

        public String getXDR() {
            return XDR;
        }

        public void setXDR(String XDR) {
            this.XDR = XDR;
        }

        public String getSL() {
            return SL;
        }

        public void setSL(String SL) {
            this.SL = SL;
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

        public String getJRSJ() {
            return JRSJ;
        }

        public void setJRSJ(String JRSJ) {
            this.JRSJ = JRSJ;
        }

        public String getCptx() {
            return cptx;
        }

        public void setCptx(String cptx) {
            this.cptx = cptx;
        }
    }
}
