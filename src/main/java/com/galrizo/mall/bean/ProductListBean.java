/*
 * Holds a product list response: resultList carries ProductBaseBean entries, each a flat record
 * whose every attribute is a String. Callers read the list through getResultList and then each
 * entry's getters. Nothing here validates, converts or defaults a value, so a field the source
 * never filled stays null. Both classes implement Serializable, so a whole list can be written out
 * with Java serialization, provided the list implementation is serializable too.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表的实体类
 */
public class ProductListBean extends BaseBean implements Serializable {
    /**
     * Serialization version of the outer class only. Changing it makes data written before the
     * change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * result
     */
    private List<ProductBaseBean> resultList;


    /**
     * Returns the stored list reference, not a copy, so edits through it change this bean. It is
     * null until setResultList or a deserializer assigns it.
     */
    public List<ProductBaseBean> getResultList() {
        return resultList;
    }

    /**
     * Stores the given reference as is, null included, with no copy.
     */
    public void setResultList(List<ProductBaseBean> resultList) {
        this.resultList = resultList;
    }


    /**
     * Static nested, so it can be created without an enclosing ProductListBean. It repeats the
     * same serialVersionUID value, but that value is versioned separately for each class.
     */
    public static class ProductBaseBean implements Serializable {
        private static final long serialVersionUID = 1783961488248838068L;

        /**
         * A mapper that binds by field name depends on these exact upper-case spellings; renaming
         * a field leaves it null after mapping.
         */
        private String CPZBT;  //产品主标题
        private String CPLX;  //产品类型
        private String YS;  //颜色
        private String CPPP;  //产品品牌
        private String CPXX1;  //天然坚果美味非凡
        private String CPXX2;  //丰富多样更加美味
        private String CPXX3;  //新鲜味美口味独特
        private String CPXX4;  //产品性状详细介绍
        /**
         * The four image slots CPZP to CPZP3 are separate fields rather than a list. Showing every
         * image means reading each getter and skipping the null ones.
         */
        private String CPZP; //产品缩略图(url1)
        private String CPZP1; //产品缩略图(url2)
        private String CPZP2; //产品缩略图(url3)
        private String CPZP3; //产品缩略图(url4)
        private String CPFBT;  //产品副标题
        private String SSGS;  //所属公司
        /**
         * PRICE and ACTICITYPRICE are text, so arithmetic needs parsing first. For example, new
         * BigDecimal("19.90") works, while null or non-numeric text makes the parse throw.
         */
        private String PRICE;  //价格
        /**
         * Stock is text as well. Parse it before comparing it with an order quantity, since "9"
         * sorts after "10" as a string.
         */
        private String JS;  //库存
        private String PRONAME; //商品简洁名
        private String PRODUCT_ID; //商品id
        private String DJS; //动画数
        private String ISRECOMMEND; //是否推荐
        private String ACTICITYPRICE; //活动价
        private String ISDEL; //是否删除
        private String CJSJ; //创建时间
        private String FRJE;//分润金额
        /**
         * Because this is a String, test it with "1".equals(getSFXJ()). That form also gives
         * false, not an exception, when the value is null.
         */
        private String SFXJ;//是否下架   1 下架   0  上架
        private String CPXL;
        private String CPGG;

        /**
         * The accessors below follow no field order. Each getter returns the field as stored, and
         * each setter assigns it without checks.
         */
        public String getCPXL() {
            return CPXL;
        }

        public void setCPXL(String CPXL) {
            this.CPXL = CPXL;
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

        public String getJS() {
            return JS;
        }

        public void setJS(String JS) {
            this.JS = JS;
        }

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
