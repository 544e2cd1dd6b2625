/*
 * Holds a list of order rows. resultList carries OrderFormReadyBaseBean entries, each with
 * product, account, price and count text plus a local isSel flag. All data fields are Strings and
 * are never parsed here. isSel is the only primitive, so it is the one field that has a value
 * before any setter runs.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预对订单List对象
 * 
 */
public class OrderFormReadyListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;
	/**
	 * Null until setResultList is called, so callers that loop over it need a null check rather
	 * than assuming an empty list.
	 */
	private List<OrderFormReadyBaseBean> resultList;

	public List<OrderFormReadyBaseBean> getResultList() {
		return resultList;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so adding or removing rows afterwards changes
	 * what getResultList returns.
	 */
	public void setResultList(List<OrderFormReadyBaseBean> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Non-static inner class, so each row needs an enclosing OrderFormReadyListBean to be
	 * constructed. Serializing a row also writes that enclosing bean and its whole list.
	 */
	public class OrderFormReadyBaseBean implements Serializable {
		/**
		 * 预动列表ID
		 */
		private String RESERVEPRODUCT_ID;
		/**
		 * 成本价
		 */
		private String INPRICE;
		/**
		 * 订单时间
		 */
		private String CJSJ;
		/**
		 * 品牌
		 */
		private String BRAND;
		/**
		 * 尺
		 */
		private String ASIZE;
		/**
		 * 色
		 */
		private String COLOR;
		/**
		 * 预订单ID
		 */
		private String RCART_ID;
		/**
		 * 订单账户
		 */
		private String XDR;
		/**
		 * 订单账户名称
		 */
		private String XDRXM;
		/**
		 * 色号
		 */
		private String COS;
		/**
		 * 点评
		 */
		private String CPTX;
		/**
		 * 产品ID
		 */
		private String PNUM;
		/**
		 * 产品名称
		 */
		private String PNAME;
		/**
		 * 款号
		 */
		private String BD;
		/**
		 * 是否删除
		 */
		private String ISDEL;
		private String PRICE;
		/**
		 * 得票比例
		 */
		private String DPBZ;

		/**
		 * 是否被选中
		 */
		private boolean isSel = false;

		/**
		 * With isSel() and setSel(boolean) the JavaBeans property name is sel, not isSel. The flag
		 * starts false, so a new row reads as unselected until setSel(true).
		 */
		public boolean isSel() {
			return isSel;
		}

		public void setSel(boolean isSel) {
			this.isSel = isSel;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String pRICE) {
			PRICE = pRICE;
		}

		public String getDPBZ() {
			return DPBZ;
		}

		public void setDPBZ(String dPBZ) {
			DPBZ = dPBZ;
		}

		public String getPNUM() {
			return PNUM;
		}

		public void setPNUM(String pNUM) {
			PNUM = pNUM;
		}

		public String getPNAME() {
			return PNAME;
		}

		public void setPNAME(String pNAME) {
			PNAME = pNAME;
		}

		public String getBD() {
			return BD;
		}

		public void setBD(String bD) {
			BD = bD;
		}

		public String getCPTX() {
			return CPTX;
		}

		public void setCPTX(String cPTX) {
			CPTX = cPTX;
		}

		public String getISDEL() {
			return ISDEL;
		}

		public void setISDEL(String iSDEL) {
			ISDEL = iSDEL;
		}

		public String getCJSJ() {
			return CJSJ;
		}

		public void setCJSJ(String cJSJ) {
			CJSJ = cJSJ;
		}

		public String getBRAND() {
			return BRAND;
		}

		public void setBRAND(String bRAND) {
			BRAND = bRAND;
		}

		public String getRCART_ID() {
			return RCART_ID;
		}

		public void setRCART_ID(String rCART_ID) {
			RCART_ID = rCART_ID;
		}

		public String getXDR() {
			return XDR;
		}

		public void setXDR(String xDR) {
			XDR = xDR;
		}

		public String getXDRXM() {
			return XDRXM;
		}

		public void setXDRXM(String xDRXM) {
			XDRXM = xDRXM;
		}

		public String getRESERVEPRODUCT_ID() {
			return RESERVEPRODUCT_ID;
		}

		public void setRESERVEPRODUCT_ID(String rESERVEPRODUCT_ID) {
			RESERVEPRODUCT_ID = rESERVEPRODUCT_ID;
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
		 * ACOUNT is declared below this accessor. Like every data field here it is text, so a
		 * count such as "3" must be parsed by the caller.
		 */
		public String getACOUNT() {
			return ACOUNT;
		}

		public void setACOUNT(String aCOUNT) {
			ACOUNT = aCOUNT;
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

		/**
		 * 数量
		 */
		private String ACOUNT;
	}
}
