/*
 * Groups sizes and counts under one color. COLOR names the color, and proList holds an
 * OrderFormSelectProBean per size, each with its size and count as text.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下单页面子表
 */
public class OrderFormSelectSubBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;

	/**
	 * 颜色
	 */
	private String COLOR;
	/**
	 * 子表产品List
	 */
	private List<OrderFormSelectProBean> proList;

	public String getCOLOR() {
		return COLOR;
	}

	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}

	public List<OrderFormSelectProBean> getProList() {
		return proList;
	}

	public void setProList(List<OrderFormSelectProBean> proList) {
		this.proList = proList;
	}

	/**
	 * Static nested, so entries can be built with new
	 * OrderFormSelectSubBean.OrderFormSelectProBean() without an enclosing bean.
	 */
	public static class OrderFormSelectProBean implements Serializable {
		private String ACOUNT;
		/**
		 * 尺码
		 */
		private String SIZE;

		public String getACOUNT() {
			return ACOUNT;
		}

		public void setACOUNT(String aCOUNT) {
			ACOUNT = aCOUNT;
		}

		public String getSIZE() {
			return SIZE;
		}

		public void setSIZE(String sIZE) {
			SIZE = sIZE;
		}

	}
}
