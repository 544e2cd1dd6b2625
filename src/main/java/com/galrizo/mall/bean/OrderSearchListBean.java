/*
 * Holds search results as a list of OrderSearchBasebBean rows. Each row carries a product's ids,
 * name, color number, remark, review, and cost and retail prices as text. The outer bean only
 * wraps the list and adds no filtering or sorting.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单查询List数据
 * 
 */
public class OrderSearchListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;

	/**
	 * Null until setResultList runs, so a search with no hits only reads as empty if the caller
	 * sets an empty list.
	 */
	private List<OrderSearchBasebBean> resultList;

	public List<OrderSearchBasebBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<OrderSearchBasebBean> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Static nested, so rows can be built independently of the outer bean and serialized without
	 * it.
	 */
	public static class OrderSearchBasebBean implements Serializable {
		/**
		 * 预动列表ID
		 */
		private String RESERVEPRODUCT_ID;
		/**
		 * 成本价
		 */
		private String INPRICE;
		/**
		 * 色号
		 */
		private String COS;
		/**
		 * 备注
		 */
		private String REMARK;
		private String PNAME;
		private String PNUM;
		private String PRICE;
		private String CPTX;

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
	}
}
