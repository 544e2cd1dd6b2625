/*
 * Describes one product together with its variant rows. The outer fields hold product-level text
 * (ids, name, color number, review), and sublist holds an OrderFormSubBaseBean per size-and-color
 * row with its count and retail price. Nothing here aggregates the rows, so callers must work out
 * totals from the ACOUNT and PRICE strings.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单子表
 * 
 */
public class OrderFormSubBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;

	/**
	 * 预动列表ID
	 */
	private String RESERVEPRODUCT_ID;

	/**
	 * 色号
	 */
	private String COS;
	/**
	 * 点评
	 */
	private String CPTX;
	/**
	 * PNAME and PRODUCTNAME are separate fields with separate accessors, so setting one leaves the
	 * other unchanged.
	 */
	private String PNAME;
	private String PNUM;
	/**
	 * 产品名称
	 */
	private String PRODUCTNAME;
	/**
	 * 子表产品List
	 */
	private List<OrderFormSubBaseBean> sublist;

	public String getRESERVEPRODUCT_ID() {
		return RESERVEPRODUCT_ID;
	}

	public void setRESERVEPRODUCT_ID(String rESERVEPRODUCT_ID) {
		RESERVEPRODUCT_ID = rESERVEPRODUCT_ID;
	}

	public String getCOS() {
		return COS;
	}

	public void setCOS(String cOS) {
		COS = cOS;
	}

	public String getCPTX() {
		return CPTX;
	}

	public void setCPTX(String cPTX) {
		CPTX = cPTX;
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

	public String getPRODUCTNAME() {
		return PRODUCTNAME;
	}

	public void setPRODUCTNAME(String pRODUCTNAME) {
		PRODUCTNAME = pRODUCTNAME;
	}

	public List<OrderFormSubBaseBean> getSublist() {
		return sublist;
	}

	/**
	 * Keeps the given list itself. Passing null leaves the product with no rows rather than an
	 * empty list.
	 */
	public void setSublist(List<OrderFormSubBaseBean> sublist) {
		this.sublist = sublist;
	}

	/**
	 * Static nested, so rows can be created without an enclosing OrderFormSubBean.
	 */
	public static class OrderFormSubBaseBean implements Serializable {
		/**
		 * 尺码
		 */
		private String ASIZE;

		/**
		 * 颜色
		 */
		private String COLOR;
		/**
		 * 数量
		 */
		private String ACOUNT;

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String pRICE) {
			PRICE = pRICE;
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

		public String getACOUNT() {
			return ACOUNT;
		}

		public void setACOUNT(String aCOUNT) {
			ACOUNT = aCOUNT;
		}

		/**
		 * 价格（零售价）
		 */
		private String PRICE;
	}
}
