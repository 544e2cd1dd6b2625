/*
 * Carries one product record for a detail view. The outer bean, which also extends BaseBean, holds
 * a single OrderFormDetailBaseBean in result, and that inner object holds every product attribute
 * as a String. Nothing here parses or checks values, so prices, the cost-rate text and the five
 * image slots pass through exactly as set. result stays null until setResult is called.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * 订单详情（预对订单）
 * 
 */
public class OrderFormDetailBean extends BaseBean implements Serializable {

	/**
	 * The same constant appears in every outer bean of this package shown here. Changing it makes
	 * streams written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1783961488248838068L;
	private OrderFormDetailBaseBean result;

	public OrderFormDetailBaseBean getResult() {
		return result;
	}

	/**
	 * Keeps the reference passed in, so later edits to that object are visible through getResult.
	 */
	public void setResult(OrderFormDetailBaseBean result) {
		this.result = result;
	}

	/**
	 * Declared non-static, so an instance can only be created through an enclosing
	 * OrderFormDetailBean (outer.new OrderFormDetailBaseBean()). Java serialization writes that
	 * enclosing bean along with it.
	 */
	public class OrderFormDetailBaseBean implements Serializable {
		/**
		 * 预动列表ID
		 */
		private String RESERVEPRODUCT_ID;
		private String PNAME;
		private String PNUM;
		/**
		 * 备注
		 */
		private String REMARK;
		/**
		 * 色号
		 */
		private String COS;
		/**
		 * 颜色
		 */
		private String COLOR;
		/**
		 * 颜色大图
		 */
		private String COLORPIC;
		/**
		 * 尺
		 */
		private String ASIZE;
		/**
		 * 成本价
		 */
		private String INPRICE;
		/**
		 * 普通零售价
		 */
		private String PRICE;
		/**
		 * 点评
		 */
		private String CPTX;
		/**
		 * 产品主图1
		 */
		private String CPZP1;
		/**
		 * 产品主图2
		 */
		private String CPZP2;
		/**
		 * 产品主图3
		 */
		private String CPZP3;
		/**
		 * 产品主图4
		 */
		private String CPZP4;
		/**
		 * 产品主图5
		 */
		private String CPZP5;
		/**
		 * 是否关注
		 */
		private String ISFAV;

		/**
		 * 卖点
		 */
		private String USP;

		public String getISFAV() {
			return ISFAV;
		}

		public void setISFAV(String iSFAV) {
			ISFAV = iSFAV;
		}

		public String getUSP() {
			return USP;
		}

		public void setUSP(String uSP) {
			USP = uSP;
		}

		public String getCOLORPIC() {
			return COLORPIC;
		}

		public void setCOLORPIC(String cOLORPIC) {
			COLORPIC = cOLORPIC;
		}

		/**
		 * CPZP1 to CPZP5 are five independent slots; no method here orders, counts or fills them,
		 * so an unused slot stays null.
		 */
		public String getCPZP1() {
			return CPZP1;
		}

		public void setCPZP1(String cPZP1) {
			CPZP1 = cPZP1;
		}

		public String getCPZP2() {
			return CPZP2;
		}

		public void setCPZP2(String cPZP2) {
			CPZP2 = cPZP2;
		}

		public String getCPZP3() {
			return CPZP3;
		}

		public void setCPZP3(String cPZP3) {
			CPZP3 = cPZP3;
		}

		public String getCPZP4() {
			return CPZP4;
		}

		public void setCPZP4(String cPZP4) {
			CPZP4 = cPZP4;
		}

		public String getCPZP5() {
			return CPZP5;
		}

		public void setCPZP5(String cPZP5) {
			CPZP5 = cPZP5;
		}

		public String getRESERVEPRODUCT_ID() {
			return RESERVEPRODUCT_ID;
		}

		public void setRESERVEPRODUCT_ID(String rESERVEPRODUCT_ID) {
			RESERVEPRODUCT_ID = rESERVEPRODUCT_ID;
		}

		public String getPNAME() {
			return PNAME;
		}

		public void setPNAME(String pNAME) {
			PNAME = pNAME;
		}

		public String getPNUM() {
			return PNUM;
		}

		public void setPNUM(String pNUM) {
			PNUM = pNUM;
		}

		public String getREMARK() {
			return REMARK;
		}

		public void setREMARK(String rEMARK) {
			REMARK = rEMARK;
		}

		public String getCOS() {
			return COS;
		}

		public void setCOS(String cOS) {
			COS = cOS;
		}

		/**
		 * CSLIN is declared at the end of the class, but field order has no effect in Java, so
		 * this accessor works like the others.
		 */
		public String getCSLIN() {
			return CSLIN;
		}

		public void setCSLIN(String cSLIN) {
			CSLIN = cSLIN;
		}

		public String getINPRICE() {
			return INPRICE;
		}

		public void setINPRICE(String iNPRICE) {
			INPRICE = iNPRICE;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String pRICE) {
			PRICE = pRICE;
		}

		public String getCPTX() {
			return CPTX;
		}

		public void setCPTX(String cPTX) {
			CPTX = cPTX;
		}

		public String getCOLOR() {
			return COLOR;
		}

		public void setCOLOR(String cOLOR) {
			COLOR = cOLOR;
		}

		public String getASIZE() {
			return ASIZE;
		}

		public void setASIZE(String aSIZE) {
			ASIZE = aSIZE;
		}

		/**
		 * 成本率
		 */
		private String CSLIN;

	}
}
