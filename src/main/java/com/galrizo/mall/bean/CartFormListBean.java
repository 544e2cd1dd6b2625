/*
 * Carries a list of cart line items in resultList, each a static nested CartListBaseBean, on top
 * of what BaseBean holds. Items keep their values as Strings plus one boolean selection flag that
 * starts true, so a freshly built list has every item selected until setSel(false) is called on
 * some of them. Because the nested class is static, items can be built and serialized on their own
 * without an enclosing CartFormListBean. The list is stored and returned by reference, so edits
 * made through getResultList change this bean's contents.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class CartFormListBean extends BaseBean implements Serializable{
    /**
     * Null until setResultList is called; callers reading getResultList must handle null as well
     * as an empty list.
     */
    private List<CartListBaseBean> resultList;

    public List<CartListBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<CartListBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested, so new CartFormListBean.CartListBaseBean() works without an outer instance.
     */
    public static class CartListBaseBean implements Serializable {

        /**
         * Every field here is a String, PRICE and ACOUNT included, so any arithmetic or numeric
         * comparison over them needs parsing by the caller, and an unset field reads as null.
         */
        private String RCART_ID;
        private String SELECTEDORDER_ID;
        private String SELECTEDORDER_UNION_ID;//订单合并标记
        private String XDR;
        private String XDRXM;
        private String DPBZ;
        private String PNAME;
        private String PNUM;
        private String CPTX;
        private String RESERVEPRODUCT_ID;
        private String COLOR;
        private String ASIZE;
        private String ACOUNT;
        private String COS;
        private String INPRICE;
        private String PRICE;
        private String ORDERMEETING_ID;
        /**
         * Initialised to true for every new item; the boolean accessor pair isSel/setSel exposes
         * it as the bean property sel, not isSel.
         */
        private boolean isSel = true;

        public String getSELECTEDORDER_UNION_ID() {
            return SELECTEDORDER_UNION_ID;
        }

        public void setSELECTEDORDER_UNION_ID(String SELECTEDORDER_UNION_ID) {
            this.SELECTEDORDER_UNION_ID = SELECTEDORDER_UNION_ID;
        }

        public String getSELECTEDORDER_ID() {
            return SELECTEDORDER_ID;
        }

        public void setSELECTEDORDER_ID(String SELECTEDORDER_ID) {
            this.SELECTEDORDER_ID = SELECTEDORDER_ID;
        }

        public String getDPBZ() {
            return DPBZ;
        }

        public void setDPBZ(String DPBZ) {
            this.DPBZ = DPBZ;
        }

        public String getPNAME() {
            return PNAME;
        }

        public void setPNAME(String PNAME) {
            this.PNAME = PNAME;
        }

        public String getPNUM() {
            return PNUM;
        }

        public void setPNUM(String PNUM) {
            this.PNUM = PNUM;
        }

        public String getCPTX() {
            return CPTX;
        }

        public void setCPTX(String CPTX) {
            this.CPTX = CPTX;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        public String getRCART_ID() {
            return RCART_ID;
        }

        public void setRCART_ID(String RCART_ID) {
            this.RCART_ID = RCART_ID;
        }

        public String getXDR() {
            return XDR;
        }

        public void setXDR(String XDR) {
            this.XDR = XDR;
        }

        public String getXDRXM() {
            return XDRXM;
        }

        public void setXDRXM(String XDRXM) {
            this.XDRXM = XDRXM;
        }

        public String getRESERVEPRODUCT_ID() {
            return RESERVEPRODUCT_ID;
        }

        public void setRESERVEPRODUCT_ID(String RESERVEPRODUCT_ID) {
            this.RESERVEPRODUCT_ID = RESERVEPRODUCT_ID;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public String getASIZE() {
            return ASIZE;
        }

        public void setASIZE(String ASIZE) {
            this.ASIZE = ASIZE;
        }

        public String getACOUNT() {
            return ACOUNT;
        }

        public void setACOUNT(String ACOUNT) {
            this.ACOUNT = ACOUNT;
        }

        public String getCOS() {
            return COS;
        }

        public void setCOS(String COS) {
            this.COS = COS;
        }

        public String getINPRICE() {
            return INPRICE;
        }

        public void setINPRICE(String INPRICE) {
            this.INPRICE = INPRICE;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getORDERMEETING_ID() {
            return ORDERMEETING_ID;
        }
    }
}
