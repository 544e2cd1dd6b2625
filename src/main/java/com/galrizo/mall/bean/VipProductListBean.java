/*
 * Holds a list of product entries as plain data. resultList collects VipProductBaseBean objects,
 * each storing every field as a String behind matching getter and setter pairs. Flags, prices and
 * counts all stay text, so callers must parse them and handle null before any comparison or
 * arithmetic. Many field names repeat those in VipGiftListBean.GiftBaseBean, but the classes are
 * unrelated types.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员专享产品
 */

public class VipProductListBean extends BaseBean implements Serializable {
    /**
     * This serialVersionUID has the same value as the nested class's. Each class is checked
     * separately during deserialization, so sharing the number causes no clash.
     */
    private static final long serialVersionUID = 1783961488248838068L;
    private List<VipProductBaseBean> resultList;

    /**
     * Returns the live list, or null before setResultList; edits by callers change this bean.
     */
    public List<VipProductBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<VipProductBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested class, so it can be created and serialized on its own with no reference to an
     * outer VipProductListBean.
     */
    public static class VipProductBaseBean implements Serializable {
        private static final long serialVersionUID = 1783961488248838068L;

        // 会员折扣
        private String VIPZK;
        // 会员礼包
        private String VIPLB1;
        // 是否显示会员价
        private String SFXJ;
        // 会员活动价
        private String ACTICITYPRICE;
        // 是否推荐、0推荐,1不推荐
        private String ISRECOMMEND;
        // 成品 轮播图片
        private String CPZP;
        // 产品ID
        private String PRODUCT_ID;
        // 产品名称
        private String PRONAME;
        /**
         * CPZP1 is separate from CPZP. The numbered variants CPZP1, CPZP2 and CPZP3 are each
         * stored independently, and nothing here keeps them in step.
         */
        private String CPZP1;
        // 底标题，中间的标题
        private String CPZBT;
        // 成品仅限标题
        private String CPFBT;
        // 市场价格
        private String PRICE;
        // 全额付款倒计时
        private String DJS;
        // 产品类型
        private String CPLX;
        // 成品简要介绍
        private String CPXX2;
        private String SSGS;
        private String CPXX1;
        private String CPZP2;
        private String CPXX4;
        private String CPXX3;
        private String CPPP;
        // 几期
        private String JS;
        // 是否有效：0有效  1无效
        private String ISDEL;
        private String CPZP3;
        private String CJSJ;
        private String YS;
        private String FRJE;
        private String CPGG;

        /**
         * Each getter and setter pair maps to a bean property with the exact field name, for
         * example getVIPZK to VIPZK, because introspection does not lowercase names that start
         * with two capitals.
         */
        public String getVIPZK() {
            return VIPZK;
        }

        public void setVIPZK(String VIPZK) {
            this.VIPZK = VIPZK;
        }

        public String getVIPLB1() {
            return VIPLB1;
        }

        public void setVIPLB1(String VIPLB1) {
            this.VIPLB1 = VIPLB1;
        }

        public String getSFXJ() {
            return SFXJ;
        }

        public void setSFXJ(String SFXJ) {
            this.SFXJ = SFXJ;
        }

        public String getACTICITYPRICE() {
            return ACTICITYPRICE;
        }

        public void setACTICITYPRICE(String ACTICITYPRICE) {
            this.ACTICITYPRICE = ACTICITYPRICE;
        }

        /**
         * Returns the flag as text, so a test for the recommended case reads
         * "0".equals(getISRECOMMEND()), which also copes with null; comparing with == or parsing
         * without a null check would not.
         */
        public String getISRECOMMEND() {
            return ISRECOMMEND;
        }

        public void setISRECOMMEND(String ISRECOMMEND) {
            this.ISRECOMMEND = ISRECOMMEND;
        }

        public String getCPZP() {
            return CPZP;
        }

        public void setCPZP(String CPZP) {
            this.CPZP = CPZP;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getPRONAME() {
            return PRONAME;
        }

        public void setPRONAME(String PRONAME) {
            this.PRONAME = PRONAME;
        }

        public String getCPZP1() {
            return CPZP1;
        }

        public void setCPZP1(String CPZP1) {
            this.CPZP1 = CPZP1;
        }

        public String getCPZBT() {
            return CPZBT;
        }

        public void setCPZBT(String CPZBT) {
            this.CPZBT = CPZBT;
        }

        public String getCPFBT() {
            return CPFBT;
        }

        public void setCPFBT(String CPFBT) {
            this.CPFBT = CPFBT;
        }

        /**
         * PRICE and ACTICITYPRICE are strings. To compare or sum them, parse first, for example
         * new BigDecimal("99.00"), and guard against null, which the BigDecimal constructor
         * rejects with a NullPointerException.
         */
        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getDJS() {
            return DJS;
        }

        public void setDJS(String DJS) {
            this.DJS = DJS;
        }

        public String getCPLX() {
            return CPLX;
        }

        public void setCPLX(String CPLX) {
            this.CPLX = CPLX;
        }

        public String getCPXX2() {
            return CPXX2;
        }

        public void setCPXX2(String CPXX2) {
            this.CPXX2 = CPXX2;
        }

        public String getSSGS() {
            return SSGS;
        }

        public void setSSGS(String SSGS) {
            this.SSGS = SSGS;
        }

        public String getCPXX1() {
            return CPXX1;
        }

        public void setCPXX1(String CPXX1) {
            this.CPXX1 = CPXX1;
        }

        public String getCPZP2() {
            return CPZP2;
        }

        public void setCPZP2(String CPZP2) {
            this.CPZP2 = CPZP2;
        }

        public String getCPXX4() {
            return CPXX4;
        }

        public void setCPXX4(String CPXX4) {
            this.CPXX4 = CPXX4;
        }

        public String getCPXX3() {
            return CPXX3;
        }

        public void setCPXX3(String CPXX3) {
            this.CPXX3 = CPXX3;
        }

        public String getCPPP() {
            return CPPP;
        }

        public void setCPPP(String CPPP) {
            this.CPPP = CPPP;
        }

        /**
         * JS is text: Integer.parseInt("3") gives 3, but a null or empty value throws
         * NumberFormatException, so callers converting it need a fallback.
         */
        public String getJS() {
            return JS;
        }

        public void setJS(String JS) {
            this.JS = JS;
        }

        /**
         * Text flag: "0".equals(getISDEL()) is true only for the exact string "0", so values such
         * as " 0" or null give false.
         */
        public String getISDEL() {
            return ISDEL;
        }

        public void setISDEL(String ISDEL) {
            this.ISDEL = ISDEL;
        }

        public String getCPZP3() {
            return CPZP3;
        }

        public void setCPZP3(String CPZP3) {
            this.CPZP3 = CPZP3;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getYS() {
            return YS;
        }

        public void setYS(String YS) {
            this.YS = YS;
        }

        public String getFRJE() {
            return FRJE;
        }

        public void setFRJE(String FRJE) {
            this.FRJE = FRJE;
        }

        public String getCPGG() {
            return CPGG;
        }

        public void setCPGG(String CPGG) {
            this.CPGG = CPGG;
        }
    }
}
