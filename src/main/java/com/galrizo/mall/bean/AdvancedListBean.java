/*
 * Carries a list of product entries beside BaseBean data. Each entry holds activity price, market
 * price, name, brand and picture fields, all as Strings. The entry type is a static nested class,
 * so entries do not depend on any AdvancedListBean instance.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class AdvancedListBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1783961488248838068L;

	/**
	 * Null until set; the getter returns this same list, so adding or removing items through it
	 * changes the bean.
	 */
	private List<AdvancedBaseBean> resultList;

    public List<AdvancedBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<AdvancedBaseBean> resultList) {
        this.resultList = resultList;
    }
    public static class AdvancedBaseBean implements Serializable{

		/**
		 * The coded values are text, so compare them with equals against the quoted codes; a null
		 * or any other value matches none of them.
		 */
		private String VIPLB1;//0 未知1超级 2普通
        /**
         * Both prices are text, so parse them before subtracting or comparing them: string
         * comparison ranks "100" below "99".
         */
        private String ACTICITYPRICE;//活动价
        private String PRICE;//市场价
        private String PRONAME;// 产品名称
        private String CPLX;// 产品规格
        private String CH_NAME;//品牌中文名称
        private String BRAND_INFO_ID;// 品牌Id
        private String CPXL;
        private String CPFBT;// 产品附表图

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

        public String getCH_NAME() {
            return CH_NAME;
        }

        public void setCH_NAME(String CH_NAME) {
            this.CH_NAME = CH_NAME;
        }

        public String getBRAND_INFO_ID() {
            return BRAND_INFO_ID;
        }

        public void setBRAND_INFO_ID(String BRAND_INFO_ID) {
            this.BRAND_INFO_ID = BRAND_INFO_ID;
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
		 * The parameter differs from the field only in case, so this bare assignment writes the
		 * field without needing this.
		 */
		public void setVIPLB1(String vIPLB1) {
			VIPLB1 = vIPLB1;
		}
    }
}
