/*
 * Carries a list of product entries beside BaseBean data. Each entry shares its price, name, spec
 * and picture fields with the entry in AdvancedListBean, and adds a product id, VIP discount,
 * recommendation flag and further picture fields. The entry type is a static nested class, and its
 * accessors do no conversion, so every price, discount and flag goes in and comes out as text.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class AdvancedProductListBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1783961488248838068L;

	/**
	 * Stored and returned by reference with no copy made; it stays null until setResultList runs.
	 */
	private List<AdvancedProductBaseBean> resultList;

    public List<AdvancedProductBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<AdvancedProductBaseBean> resultList) {
        this.resultList = resultList;
    }
    /**
     * A static nested class that is serializable on its own. It has no explicit serialVersionUID,
     * so the runtime derives one from its fields and methods.
     */
    public static class AdvancedProductBaseBean implements Serializable{

        /**
         * Text like the prices, so applying it to PRICE or ACTICITYPRICE means parsing both values
         * first; a null here means it was never set.
         */
        private String VIPZK;//VIP折扣
        private String PRODUCT_ID;//产品ID
        private String VIPLB1;//0 未知1超级 2普通
        /**
         * Stored as text, so callers test it by string equality rather than as a boolean.
         */
        private String ISRECOMMEND;// 是否为限量版
        private String HDDJS;
        private String ACTICITYPRICE;//活动价
        private String PRICE;//市场价
        private String PRONAME;// 产品名称
        private String CPPP;
        private String CPBZ;
        private String CPZP;
        private String CPXL;
        private String CPFBT;// 产品附表图
        private String CPLX;// 产品规格
        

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

        public String getPRONAME() {
            return PRONAME;
        }

        public void setPRONAME(String PRONAME) {
            this.PRONAME = PRONAME;
        }

        public String getCPLX() {
            return CPLX;
        }

        public void setCPLX(String CPLX) {
            this.CPLX = CPLX;
        }

        public String getISRECOMMEND() {
            return ISRECOMMEND;
        }

        public void setISRECOMMEND(String ISRECOMMEND) {
            this.ISRECOMMEND = ISRECOMMEND;
        }

        public String getHDDJS() {
            return HDDJS;
        }

        public void setHDDJS(String HDDJS) {
            this.HDDJS = HDDJS;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getVIPZK() {
            return VIPZK;
        }

        public void setVIPZK(String VIPZK) {
            this.VIPZK = VIPZK;
        }

        public String getCPPP() {
            return CPPP;
        }

        public void setCPPP(String CPPP) {
            this.CPPP = CPPP;
        }

        public String getCPBZ() {
            return CPBZ;
        }

        public void setCPBZ(String CPBZ) {
            this.CPBZ = CPBZ;
        }

        public String getCPZP() {
            return CPZP;
        }

        public void setCPZP(String CPZP) {
            this.CPZP = CPZP;
        }

        public String getCPXL() {
            return CPXL;
        }

        public void setCPXL(String CPXL) {
            this.CPXL = CPXL;
        }

        public String getCPFBT() {
            return CPFBT;
        }

        public void setCPFBT(String CPFBT) {
            this.CPFBT = CPFBT;
        }

		public String getVIPLB1() {
			return VIPLB1;
		}

		/**
		 * Assigns the field directly; because the parameter is capitalized differently, it does
		 * not shadow the field.
		 */
		public void setVIPLB1(String vIPLB1) {
			VIPLB1 = vIPLB1;
		}
    }
}
