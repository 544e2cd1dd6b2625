/*
 * Wraps a list of cart items in resultList, each a static nested CartListBaseBean with String
 * fields and a boolean selection flag, on top of BaseBean. This item type has the same simple name
 * as the one nested in CartFormListBean but is a distinct class, so code that imports both must
 * qualify them. Each new item starts selected, and the list is held by reference, so edits made
 * through getResultList show up in this bean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class CartListBean extends BaseBean implements Serializable{
    private List<CartListBaseBean> resultList;

    public List<CartListBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<CartListBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested, so items can be created and serialized without any CartListBean instance.
     */
    public static class CartListBaseBean implements Serializable {

        /**
         * None of these String fields has a default, so any value never set reads back as null.
         */
        private String CART_ID;
        private String XDR;

        private String GG;
        private String DYXSY;
        private String CPGS;
        private String DJ;
        private String SL;
        private String YS;
        private String PRODUCTID;
        private String PRODUCTNAME;
        private String ZJ;
        private String cptx;
        /**
         * Defaults to true; isSel/setSel expose it as the bean property sel.
         */
        private boolean isSel = true;

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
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

        public String getCART_ID() {
            return CART_ID;
        }

        public void setCART_ID(String CART_ID) {
            this.CART_ID = CART_ID;
        }

        public String getXDR() {
            return XDR;
        }

        public void setXDR(String XDR) {
            this.XDR = XDR;
        }

        public String getDYXSY() {
            return DYXSY;
        }

        public void setDYXSY(String DYXSY) {
            this.DYXSY = DYXSY;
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
