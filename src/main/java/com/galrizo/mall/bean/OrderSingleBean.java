/*
 * Carries the input for placing an order. result holds one OrderSingleBaseBean with the ordering
 * account, an address id, DYXSY and a PRODUCTS list. Each OrderSingleProductBaseBean entry gives a
 * product id with CPGS, a color and the GG, SL and DJ values. Both holders are non-static inner
 * classes, so they are created through an enclosing OrderSingleBean. All values are Strings, and
 * none are checked here.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预订单模式下单流程
 * 
 */
public class OrderSingleBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;
	private OrderSingleBaseBean result;

	public OrderSingleBaseBean getResult() {
		return result;
	}

	public void setResult(OrderSingleBaseBean result) {
		this.result = result;
	}

	public class OrderSingleBaseBean implements Serializable {
		/**
		 * Allowed inside a non-static inner class because a static final field with a constant
		 * initializer is a compile-time constant.
		 */
		private static final long serialVersionUID = 1783961488248838068L;
		/**
		 * 下单人
		 */
		private String XDR;
		private String DYXSY;
		/**
		 * 地址ID
		 */
		private String ADDRESSID;
		
		/**
		 * Null until setPRODUCTS runs, and the list reference passed in is stored without copying.
		 */
		private List<OrderSingleProductBaseBean> PRODUCTS;


		public List<OrderSingleProductBaseBean> getPRODUCTS() {
			return PRODUCTS;
		}

		public void setPRODUCTS(List<OrderSingleProductBaseBean> pRODUCTS) {
			PRODUCTS = pRODUCTS;
		}

		public String getXDR() {
			return XDR;
		}

		public void setXDR(String xDR) {
			XDR = xDR;
		}

		public String getDYXSY() {
			return DYXSY;
		}

		public void setDYXSY(String dYXSY) {
			DYXSY = dYXSY;
		}

		public String getADDRESSID() {
			return ADDRESSID;
		}

		public void setADDRESSID(String aDDRESSID) {
			ADDRESSID = aDDRESSID;
		}

	}
	public class OrderSingleProductBaseBean implements Serializable{
		private static final long serialVersionUID = 1783961488248838068L;
		/**
		 * 产品id
		 */
		private String PRODUCTID;
		private String CPGS;
		/**
		 * 颜色
		 */
		private String YS;
		private String GG;
		private String SL;
		private String DJ;
		
		/**
		 * 产品id
		 */
		public String getPRODUCTID() {
			return PRODUCTID;
		}
		public void setPRODUCTID(String pRODUCTID) {
			PRODUCTID = pRODUCTID;
		}
		public String getCPGS() {
			return CPGS;
		}
		public void setCPGS(String cPGS) {
			CPGS = cPGS;
		}
		public String getYS() {
			return YS;
		}
		public void setYS(String yS) {
			YS = yS;
		}
		public String getGG() {
			return GG;
		}
		public void setGG(String gG) {
			GG = gG;
		}
		public String getSL() {
			return SL;
		}
		public void setSL(String sL) {
			SL = sL;
		}
		public String getDJ() {
			return DJ;
		}
		public void setDJ(String dJ) {
			DJ = dJ;
		}
		
		
	}
}
