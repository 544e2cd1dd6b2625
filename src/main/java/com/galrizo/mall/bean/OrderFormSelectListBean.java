/*
 * Holds a list of placed orders, each as a header plus its lines. resultList carries
 * OrderFormSelectBaseBean entries. Each pairs one OrderFormSelectBaseInfoBean in orderObj (order
 * number, account, shop, prices, totals, status and a selection flag) with a list of
 * OrderFormSelectBaseProBean lines in ordproList (color, size, count and ids). All three holders
 * are non-static inner classes, so they are created through an enclosing OrderFormSelectListBean.
 * Values stay as Strings throughout, and no method here adds up counts or amounts or checks that
 * header and lines agree.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 对订单List对象（C端）
 * 
 */
public class OrderFormSelectListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;
	/**
	 * Null until setResultList runs, so callers need a null check before iterating.
	 */
	private List<OrderFormSelectBaseBean> resultList;

	public List<OrderFormSelectBaseBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<OrderFormSelectBaseBean> resultList) {
		this.resultList = resultList;
	}

	/**
	 * One line of an order. Its SELECTEDORDER_ID and RESERVEPRODUCT_ID repeat fields of the header
	 * bean, but nothing here ties the two together or keeps them equal.
	 */
	public class OrderFormSelectBaseProBean implements Serializable {
		public String getSELECTEDORDER_UNION_ID() {
			return SELECTEDORDER_UNION_ID;
		}

		public void setSELECTEDORDER_UNION_ID(
				String sELECTEDORDER_UNION_ID) {
			SELECTEDORDER_UNION_ID = sELECTEDORDER_UNION_ID;
		}

		private String COLOR;
		/**
		 * Named SIZE here while the header bean uses ASIZE, so code copying between the two must
		 * map the names by hand.
		 */
		private String SIZE;
		private String SELECTEDORDER_ID;
		private String RESERVEPRODUCT_ID;
		private String ACOUNT;
		private String SELECTEDORDER_UNION_ID;

		public String getACOUNT() {
			return ACOUNT;
		}

		public void setACOUNT(String aCOUNT) {
			ACOUNT = aCOUNT;
		}

		public String getCOLOR() {
			return COLOR;
		}

		public void setCOLOR(String cOLOR) {
			COLOR = cOLOR;
		}

		public String getSIZE() {
			return SIZE;
		}

		public void setSIZE(String sIZE) {
			SIZE = sIZE;
		}

		public String getSELECTEDORDER_ID() {
			return SELECTEDORDER_ID;
		}

		public void setSELECTEDORDER_ID(String sELECTEDORDER_ID) {
			SELECTEDORDER_ID = sELECTEDORDER_ID;
		}

		public String getRESERVEPRODUCT_ID() {
			return RESERVEPRODUCT_ID;
		}

		public void setRESERVEPRODUCT_ID(String rESERVEPRODUCT_ID) {
			RESERVEPRODUCT_ID = rESERVEPRODUCT_ID;
		}

	}

	/**
	 * Header of one order. ZJE and ZJS are kept as text and are not recomputed from the lines in
	 * ordproList, so they show whatever value was set.
	 */
	public class OrderFormSelectBaseInfoBean implements Serializable {
		private String ASIZE;
		private String ORDERMEETING_ID;
		private String XDR;
		private String XDRXM;

		/**
		 * 单位：件
		 */
		private String ZJS;
		private String CPTX;
		/**
		 * 店铺ID
		 */
		private String DPID;
		private String COS;
		/**
		 * 品牌名称
		 */
		private String BRAND;

		/**
		 * 吊牌价
		 */
		private String PCOS;

		// 商品名
		private String PNAME;
		// 成本价
		private String INPRICE;
		// 选单项ID
		private String SELECTEDORDER_ID;
		// 产品ID
		private String RESERVEPRODUCT_ID;
		// 订货单号
		private String DDDH;
		// 吊牌价
		private String PRICE;
		// 点票状态
		private String DDZT;
		// 总金额
		private String ZJE;
		// 是否点票
		private String SFDP;
		// 商品编码
		private String PNUM;
		/**
		 * 是否被选中
		 */
		private boolean isSel = true;

		/**
		 * 得票比例
		 */
		private String DPBZ;

		public String getDPBZ() {
			return DPBZ;
		}

		public void setDPBZ(String dPBZ) {
			DPBZ = dPBZ;
		}

		/**
		 * Unlike the ready-list rows, this flag starts true, so every order header reads as
		 * selected until setSel(false) is called. The JavaBeans property name is sel.
		 */
		public boolean isSel() {
			return isSel;
		}

		public void setSel(boolean isSel) {
			this.isSel = isSel;
		}

		public String getORDERMEETING_ID() {
			return ORDERMEETING_ID;
		}

		public void setORDERMEETING_ID(String oRDERMEETING_ID) {
			ORDERMEETING_ID = oRDERMEETING_ID;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String pRICE) {
			PRICE = pRICE;
		}

		public String getDDZT() {
			return DDZT;
		}

		public void setDDZT(String dDZT) {
			DDZT = dDZT;
		}

		public String getZJE() {
			return ZJE;
		}

		public void setZJE(String zJE) {
			ZJE = zJE;
		}

		public String getSFDP() {
			return SFDP;
		}

		public void setSFDP(String sFDP) {
			SFDP = sFDP;
		}

		public String getPNUM() {
			return PNUM;
		}

		public void setPNUM(String pNUM) {
			PNUM = pNUM;
		}

		public String getXDRXM() {
			return XDRXM;
		}

		public void setXDRXM(String xDRXM) {
			XDRXM = xDRXM;
		}

		public String getPNAME() {
			return PNAME;
		}

		public void setPNAME(String pNAME) {
			PNAME = pNAME;
		}

		public String getCOS() {
			return COS;
		}

		public void setCOS(String cOS) {
			COS = cOS;
		}

		public String getSELECTEDORDER_ID() {
			return SELECTEDORDER_ID;
		}

		public void setSELECTEDORDER_ID(String sELECTEDORDER_ID) {
			SELECTEDORDER_ID = sELECTEDORDER_ID;
		}

		public String getRESERVEPRODUCT_ID() {
			return RESERVEPRODUCT_ID;
		}

		public void setRESERVEPRODUCT_ID(String rESERVEPRODUCT_ID) {
			RESERVEPRODUCT_ID = rESERVEPRODUCT_ID;
		}

		/**
		 * XDSJ is declared just below; field position has no effect on this accessor.
		 */
		public String getXDSJ() {
			return XDSJ;
		}

		public void setXDSJ(String xDSJ) {
			XDSJ = xDSJ;
		}

		/**
		 * 下单时间
		 */
		private String XDSJ;

		public String getZJS() {
			return ZJS;
		}

		public void setZJS(String zJS) {
			ZJS = zJS;
		}

		public String getDDDH() {
			return DDDH;
		}

		public void setDDDH(String dDDH) {
			DDDH = dDDH;
		}

		public String getPCOS() {
			return PCOS;
		}

		public void setPCOS(String pCOS) {
			PCOS = pCOS;
		}

		public String getDPID() {
			return DPID;
		}

		public void setDPID(String dPID) {
			DPID = dPID;
		}

		public String getASIZE() {
			return ASIZE;
		}

		public void setASIZE(String aSIZE) {
			ASIZE = aSIZE;
		}

		public String getXDR() {
			return XDR;
		}

		public void setXDR(String xDR) {
			XDR = xDR;
		}

		public String getCPTX() {
			return CPTX;
		}

		public void setCPTX(String cPTX) {
			CPTX = cPTX;
		}

		public String getBRAND() {
			return BRAND;
		}

		public void setBRAND(String bRAND) {
			BRAND = bRAND;
		}

		public String getINPRICE() {
			return INPRICE;
		}

		public void setINPRICE(String iNPRICE) {
			INPRICE = iNPRICE;
		}
	}

	public class OrderFormSelectBaseBean implements Serializable {
		/**
		 * May be null if setOrderObj was never called; the bean does not require a header to go
		 * with its lines.
		 */
		private OrderFormSelectBaseInfoBean  orderObj;
		private List<OrderFormSelectBaseProBean> ordproList;

		public OrderFormSelectBaseInfoBean getOrderObj() {
			return orderObj;
		}

		public void setOrderObj(OrderFormSelectBaseInfoBean orderObj) {
			this.orderObj = orderObj;
		}

		public List<OrderFormSelectBaseProBean> getOrdproList() {
			return ordproList;
		}

		/**
		 * Stores the caller's list reference without copying, so later changes to that list show
		 * here.
		 */
		public void setOrdproList(List<OrderFormSelectBaseProBean> ordproList) {
			this.ordproList = ordproList;
		}

		
	}
}
