/*
 * Holds a list of order lines in resultList. Each SellerOrderListBaseBean record carries buyer,
 * product, company, quantity and price fields, all as Strings. Getters return stored values and
 * setters assign without checks, so relations between fields are whatever the source supplied. For
 * example, ZJ is never recomputed from SL times DJ here. The record class is a non-static inner
 * class, so each instance needs an enclosing SellerOrderListBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class SellerOrderListBean extends BaseBean implements Serializable {

    /**
     * resultList
     */
    private List<SellerOrderListBaseBean> resultList;

    /**
     * Returns the stored list reference, not a copy; it is null until set.
     */
    public List<SellerOrderListBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<SellerOrderListBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * 产品公司        CPGS
     * 颜色            YS
     * 规格            GG
     * 数量            SL
     * 单价            DJ
     * 下单人id       XDR
     * 下单人         XDRXM
     * 下单时间       XDSJ
     * ORDER_PRODUCT_ID
     * PRODUCTID       产品id
     */
    public class SellerOrderListBaseBean implements Serializable {
        private String DYXSYXM;  //经销商id
        private String XSFR; //销售返润
        private String PRODUCTNAME; //产品名称
        /**
         * cptx is the only lower-case field, so its accessors are getCptx and setCptx. A mapper
         * binding by field name expects the key spelled cptx exactly.
         */
        private String cptx; //产品图片
        private String ZJ; //总价
        private String XDR; //下单人id
        /**
         * Stored as text with no parsing, in whatever format the source sends.
         */
        private String XDSJ; //下单的时间
        private String XDRXM; //下单人姓名
        private String ORDER_PRODUCT_ID; //详单表ID
        private String PRODUCTID; //产品ID
        private String CPGS; //公司的名称
        private String YS;
        private String GG;
        /**
         * SL and DJ are text. To recompute a line total, parse both: "3" and "4.50" give 13.50.
         * The stored ZJ is not derived from them here.
         */
        private String SL;//数量
        private String DJ;

        public String getDYXSYXM() {
            return DYXSYXM;
        }

        public void setDYXSYXM(String DYXSYXM) {
            this.DYXSYXM = DYXSYXM;
        }

        public String getXSFR() {
            return XSFR;
        }

        public void setXSFR(String XSFR) {
            this.XSFR = XSFR;
        }

        public String getPRODUCTNAME() {
            return PRODUCTNAME;
        }

        public void setPRODUCTNAME(String PRODUCTNAME) {
            this.PRODUCTNAME = PRODUCTNAME;
        }

        public String getCptx() {
            return cptx;
        }

        public void setCptx(String cptx) {
            this.cptx = cptx;
        }

        public String getZJ() {
            return ZJ;
        }

        public void setZJ(String ZJ) {
            this.ZJ = ZJ;
        }

        public String getXDR() {
            return XDR;
        }

        public void setXDR(String XDR) {
            this.XDR = XDR;
        }

        public String getXDSJ() {
            return XDSJ;
        }

        public void setXDSJ(String XDSJ) {
            this.XDSJ = XDSJ;
        }

        public String getXDRXM() {
            return XDRXM;
        }

        public void setXDRXM(String XDRXM) {
            this.XDRXM = XDRXM;
        }

        public String getORDER_PRODUCT_ID() {
            return ORDER_PRODUCT_ID;
        }

        public void setORDER_PRODUCT_ID(String ORDER_PRODUCT_ID) {
            this.ORDER_PRODUCT_ID = ORDER_PRODUCT_ID;
        }

        public String getPRODUCTID() {
            return PRODUCTID;
        }

        public void setPRODUCTID(String PRODUCTID) {
            this.PRODUCTID = PRODUCTID;
        }

        public String getCPGS() {
            return CPGS;
        }

        public void setCPGS(String CPGS) {
            this.CPGS = CPGS;
        }

        public String getYS() {
            return YS;
        }

        public void setYS(String YS) {
            this.YS = YS;
        }

        public String getGG() {
            return GG;
        }

        public void setGG(String GG) {
            this.GG = GG;
        }

        public String getSL() {
            return SL;
        }

        public void setSL(String SL) {
            this.SL = SL;
        }

        public String getDJ() {
            return DJ;
        }

        public void setDJ(String DJ) {
            this.DJ = DJ;
        }
    }

}
