/*
 * Holds a list of gift entries as plain data. The outer bean carries resultList, and each
 * GiftBaseBean stores one entry's fields as strings plus a boolean flag that no server field
 * names. Nothing here parses, validates or computes; values go in and come out unchanged through
 * the setter and getter pairs.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员礼物
 */

public class VipGiftListBean extends BaseBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable across recompiles as long as the
     * fields stay compatible. The nested class reuses the number, which is fine because each class
     * is checked on its own.
     */
    private static final long serialVersionUID = 1783961488248838068L;
    private List<GiftBaseBean> resultList;

    /**
     * Returns the stored list itself, not a copy, and null until setResultList has been called, so
     * edits by callers go straight into this bean.
     */
    public List<GiftBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<GiftBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested class, so an instance can be created and serialized without any
     * VipGiftListBean.
     */
    public static class GiftBaseBean implements Serializable {
        private static final long serialVersionUID = 1783961488248838068L;

        /**
         * A primitive, so it starts false. Because the getter is isSel(), bean introspection calls
         * the property sel, while field-based tools see isSel.
         */
        private boolean isSel;
        // 名品
        private String CPPP;
        // 产品类型
        private String CPLX;
        // 会员礼包
        private String VIPLB1;
        // 会员活动价
        private String ACTICITYPRICE;
        // 市场价格
        private String PRICE;
        // 是否推荐
        private String ISRECOMMEND;
        // 产品ID
        private String PRODUCT_ID;
        // 活动倒计时时间
        private String HDDJS;
        // 产品名称
        private String PRONAME;
        // 底部标题
        private String CPZBT;
        // 成品轮播图片
        private String CPZP;
        // 中间标题
        private String CPFBT;

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        /**
         * Introspection keeps names whose first two letters are capitals unchanged, so this pair
         * maps to property CPPP, matching the field; the other capitalised pairs behave alike.
         */
        public String getCPPP() {
            return CPPP;
        }

        public void setCPPP(String CPPP) {
            this.CPPP = CPPP;
        }

        public String getCPLX() {
            return CPLX;
        }

        public void setCPLX(String CPLX) {
            this.CPLX = CPLX;
        }

        public String getVIPLB1() {
            return VIPLB1;
        }

        public void setVIPLB1(String VIPLB1) {
            this.VIPLB1 = VIPLB1;
        }

        public String getACTICITYPRICE() {
            return ACTICITYPRICE;
        }

        public void setACTICITYPRICE(String ACTICITYPRICE) {
            this.ACTICITYPRICE = ACTICITYPRICE;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getISRECOMMEND() {
            return ISRECOMMEND;
        }

        public void setISRECOMMEND(String ISRECOMMEND) {
            this.ISRECOMMEND = ISRECOMMEND;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getHDDJS() {
            return HDDJS;
        }

        public void setHDDJS(String HDDJS) {
            this.HDDJS = HDDJS;
        }

        public String getPRONAME() {
            return PRONAME;
        }

        public void setPRONAME(String PRONAME) {
            this.PRONAME = PRONAME;
        }

        public String getCPZBT() {
            return CPZBT;
        }

        public void setCPZBT(String CPZBT) {
            this.CPZBT = CPZBT;
        }

        public String getCPZP() {
            return CPZP;
        }

        public void setCPZP(String CPZP) {
            this.CPZP = CPZP;
        }

        public String getCPFBT() {
            return CPFBT;
        }

        public void setCPFBT(String CPFBT) {
            this.CPFBT = CPFBT;
        }
    }
}
