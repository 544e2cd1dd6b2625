/*
 * Wraps the details of one product in result, a single ProductDetailBaseBean rather than a list.
 * That nested class holds the product's fields as Strings, including price, name, brand id, five
 * CPZP slots and fifteen CPXX slots, with no parsing or validation. Both the outer and the nested
 * class extend BaseBean, so a detail object carries whatever BaseBean holds in addition to its own
 * fields.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class ProductDetailBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1783961488248838068L;
	/**
	 * Null until setResult is called; the getter returns the stored object itself, so edits made
	 * through it change this bean.
	 */
	private ProductDetailBaseBean result;

	public ProductDetailBaseBean getResult() {
		return result;
	}

	public void setResult(ProductDetailBaseBean result) {
		this.result = result;
	}
	/**
	 * Static nested, so it can be created without a ProductDetailBean, and it declares its own
	 * serialVersionUID with the same value as the outer class.
	 */
	public static class ProductDetailBaseBean extends BaseBean implements Serializable {
		private static final long serialVersionUID = 1783961488248838068L;
		private String PRODUCT_ID;
		private String PRONAME;//商品名字
		private String CPLX;
		private String CPPP;
		private String DJS;
		private String CPBZ;
		private String SSGS;
		private String CPGG;
		private String CPFBT;
		private String CPXX5;
		private String CPXX2;
		private String CPMS;
		private String CPXX11;
		private String CPXX12;
		private String CPXX3;
		private String PRICE;
		private String CPXX4;
		private String CPXX9;
		private String CPXX10;
		private String CPXX7;
		private String CPXX8;
		private String CPXX13;
		private String CPXX14;
		private String CPXX15;
		private String JS;
		private String CPXX1;
		private String FRJE;
		private String YS;
		private String CPXX6;

		/**
		 * The getter and setter names keep the field's exact spelling, ACTICITYPRICE; renaming the
		 * field alone would break that getter/setter pairing.
		 */
		public String getACTICITYPRICE() {
			return ACTICITYPRICE;
		}

		public void setACTICITYPRICE(String ACTICITYPRICE) {
			this.ACTICITYPRICE = ACTICITYPRICE;
		}

		public String getIS_MEMORY() {
			return IS_MEMORY;
		}

		public void setIS_MEMORY(String IS_MEMORY) {
			this.IS_MEMORY = IS_MEMORY;
		}

		/**
		 * IS_MEMORY and ACTICITYPRICE are declared after their accessors, which Java permits, and
		 * both are independent of PRICE.
		 */
		private String IS_MEMORY;
		private String ACTICITYPRICE;

		public String getVIPZK() {
			return VIPZK;
		}

		public void setVIPZK(String VIPZK) {
			this.VIPZK = VIPZK;
		}

		/**
		 * VIPZK is stored as text and is never applied to PRICE here; any price calculation using
		 * it takes place outside this bean.
		 */
		private  String VIPZK;

		public String getCPMS() {
			return CPMS;
		}

		public void setCPMS(String CPMS) {
			this.CPMS = CPMS;
		}

		public String getCPBZ() {
			return CPBZ;
		}

		public void setCPBZ(String CPBZ) {
			this.CPBZ = CPBZ;
		}

		public String getBRAND_INFO_ID() {
			return BRAND_INFO_ID;
		}

		public void setBRAND_INFO_ID(String BRAND_INFO_ID) {
			this.BRAND_INFO_ID = BRAND_INFO_ID;
		}

		/**
		 * BRAND_INFO_ID is stored apart from CPPP; nothing here keeps the two consistent.
		 */
		private String BRAND_INFO_ID;
		private String CPZP5;
		private String CPZP4;

		public String getCPLX() {
			return CPLX;
		}

		public void setCPLX(String CPLX) {
			this.CPLX = CPLX;
		}

		/**
		 * CPZP1 to CPZP5 are fixed numbered slots; a reader goes through each getter and has to
		 * handle null for unused ones.
		 */
		private String CPZP3;
		private String CPZP2;
		private String CPZP1;
		private String CPZBT;

		public String getPRODUCT_ID() {
			return PRODUCT_ID;
		}

		public void setPRODUCT_ID(String PRODUCT_ID) {
			this.PRODUCT_ID = PRODUCT_ID;
		}

		public String getDJS() {
			return DJS;
		}

		public void setDJS(String DJS) {
			this.DJS = DJS;
		}

		public String getPRONAME() {
			return PRONAME;
		}

		public void setPRONAME(String PRONAME) {
			this.PRONAME = PRONAME;
		}

		public String getCPPP() {
			return CPPP;
		}

		public void setCPPP(String CPPP) {
			this.CPPP = CPPP;
		}

		public String getCPGG() {
			return CPGG;
		}

		public void setCPGG(String CPGG) {
			this.CPGG = CPGG;
		}

		public String getYS() {
			return YS;
		}

		public void setYS(String YS) {
			this.YS = YS;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String PRICE) {
			this.PRICE = PRICE;
		}

		public String getCPZP1() {
			return CPZP1;
		}

		public void setCPZP1(String CPZP1) {
			this.CPZP1 = CPZP1;
		}

		public String getCPZP2() {
			return CPZP2;
		}

		public void setCPZP2(String CPZP2) {
			this.CPZP2 = CPZP2;
		}

		public String getCPZP3() {
			return CPZP3;
		}

		public void setCPZP3(String CPZP3) {
			this.CPZP3 = CPZP3;
		}

		public String getCPZP4() {
			return CPZP4;
		}

		public void setCPZP4(String CPZP4) {
			this.CPZP4 = CPZP4;
		}

		public String getCPZP5() {
			return CPZP5;
		}

		public void setCPZP5(String CPZP5) {
			this.CPZP5 = CPZP5;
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

		public String getJS() {
			return JS;
		}

		public void setJS(String JS) {
			this.JS = JS;
		}

		/**
		 * CPXX1 to CPXX15 are declared in mixed order among the fields, but declaration order has
		 * no effect; each number maps only to its own getter and setter pair.
		 */
		public String getCPXX1() {
			return CPXX1;
		}

		public void setCPXX1(String CPXX1) {
			this.CPXX1 = CPXX1;
		}

		public String getCPXX2() {
			return CPXX2;
		}

		public void setCPXX2(String CPXX2) {
			this.CPXX2 = CPXX2;
		}

		public String getCPXX3() {
			return CPXX3;
		}

		public void setCPXX3(String CPXX3) {
			this.CPXX3 = CPXX3;
		}

		public String getCPXX4() {
			return CPXX4;
		}

		public void setCPXX4(String CPXX4) {
			this.CPXX4 = CPXX4;
		}

		public String getCPXX5() {
			return CPXX5;
		}

		public void setCPXX5(String CPXX5) {
			this.CPXX5 = CPXX5;
		}

		public String getCPXX6() {
			return CPXX6;
		}

		public void setCPXX6(String CPXX6) {
			this.CPXX6 = CPXX6;
		}

		public String getCPXX7() {
			return CPXX7;
		}

		public void setCPXX7(String CPXX7) {
			this.CPXX7 = CPXX7;
		}

		public String getCPXX8() {
			return CPXX8;
		}

		public void setCPXX8(String CPXX8) {
			this.CPXX8 = CPXX8;
		}

		public String getCPXX9() {
			return CPXX9;
		}

		public void setCPXX9(String CPXX9) {
			this.CPXX9 = CPXX9;
		}

		public String getCPXX10() {
			return CPXX10;
		}

		public void setCPXX10(String CPXX10) {
			this.CPXX10 = CPXX10;
		}

		public String getCPXX11() {
			return CPXX11;
		}

		public void setCPXX11(String CPXX11) {
			this.CPXX11 = CPXX11;
		}

		public String getCPXX12() {
			return CPXX12;
		}

		public void setCPXX12(String CPXX12) {
			this.CPXX12 = CPXX12;
		}

		public String getCPXX13() {
			return CPXX13;
		}

		public void setCPXX13(String CPXX13) {
			this.CPXX13 = CPXX13;
		}

		public String getCPXX14() {
			return CPXX14;
		}

		public void setCPXX14(String CPXX14) {
			this.CPXX14 = CPXX14;
		}

		public String getCPXX15() {
			return CPXX15;
		}

		public void setCPXX15(String CPXX15) {
			this.CPXX15 = CPXX15;
		}

		public String getSSGS() {
			return SSGS;
		}

		public void setSSGS(String SSGS) {
			this.SSGS = SSGS;
		}

		/**
		 * FRJE is kept as text like the other amounts, so summing or comparing it needs parsing by
		 * the caller.
		 */
		public String getFRJE() {
			return FRJE;
		}

		public void setFRJE(String FRJE) {
			this.FRJE = FRJE;
		}
	}
}
