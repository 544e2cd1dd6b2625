/*
 * Wraps one brand record in result, beside BaseBean data. The record holds text properties plus
 * one LOGO image and two image lists, SCROLL_IMG and INTRO_IMG, all typed with the ImageBean class
 * declared here. Both nested classes are non-static, so each record and each image holds a
 * reference to a BrandBean and must be created through one.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class BrandBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1783961488248838068L;
	/**
	 * Null until setResult runs; getResult hands back this same object, so edits made through it
	 * change this bean.
	 */
	private BrandBaseBean result;

	public BrandBaseBean getResult() {

		return result;
	}

	public void setResult(BrandBaseBean result) {

		this.result = result;
	}

	public class BrandBaseBean implements Serializable {

		private String GXSJ; // 更新时间

		/**
		 * The image lists are stored and returned by reference; they are null until set, and the
		 * accessors never copy or filter them.
		 */
		private List<ImageBean> SCROLL_IMG; // 品牌头像

		private String BRAND_INFO_ID; // id

		private String REGTIME; // 注册时间

		private String CJSJ; // 添加时间

		private String CH_NAME; // 中文名

		private String FOUNDER; // 创始人

		/**
		 * A single image rather than a list; it is null until set, so check it before reading
		 * PATH.
		 */
		private ImageBean LOGO;

		private List<ImageBean> INTRO_IMG;

		private String REMARK;

		private String SCOPE;

		private String NATIONALITY;

		private String CONTENT;

		private String WEBSITE;

		private String CORP;
		
		/**
		 * Present here but not in the record of BrandListBean, so a brand copied over from a list
		 * entry leaves this field null.
		 */
		private String IS_MEMORY;

		public String getIS_MEMORY() {
			return IS_MEMORY;
		}

		/**
		 * The differently cased parameter does not shadow the field, so the assignment without
		 * this still sets IS_MEMORY.
		 */
		public void setIS_MEMORY(String iS_MEMORY) {
			IS_MEMORY = iS_MEMORY;
		}

		public String getCORP() {

			return CORP;
		}

		public void setCORP(String CORP) {

			this.CORP = CORP;
		}

		public String getCONTENT() {

			return CONTENT;
		}

		public void setCONTENT(String CONTENT) {

			this.CONTENT = CONTENT;
		}

		public String getNATIONALITY() {

			return NATIONALITY;
		}

		public void setNATIONALITY(String NATIONALITY) {

			this.NATIONALITY = NATIONALITY;
		}

		public String getCJSJ() {

			return CJSJ;
		}

		public void setCJSJ(String CJSJ) {

			this.CJSJ = CJSJ;
		}

		public List<ImageBean> getSCROLL_IMG() {

			return SCROLL_IMG;
		}

		public void setSCROLL_IMG(List<ImageBean> SCROLL_IMG) {

			this.SCROLL_IMG = SCROLL_IMG;
		}

		public String getSCOPE() {

			return SCOPE;
		}

		public void setSCOPE(String SCOPE) {

			this.SCOPE = SCOPE;
		}

		public ImageBean getLOGO() {

			return LOGO;
		}

		public void setLOGO(ImageBean LOGO) {

			this.LOGO = LOGO;
		}

		public String getGXSJ() {

			return GXSJ;
		}

		public void setGXSJ(String GXSJ) {

			this.GXSJ = GXSJ;
		}

		public String getBRAND_INFO_ID() {

			return BRAND_INFO_ID;
		}

		public void setBRAND_INFO_ID(String BRAND_INFO_ID) {

			this.BRAND_INFO_ID = BRAND_INFO_ID;
		}

		public String getREGTIME() {

			return REGTIME;
		}

		public void setREGTIME(String REGTIME) {

			this.REGTIME = REGTIME;
		}

		public List<ImageBean> getINTRO_IMG() {

			return INTRO_IMG;
		}

		public void setINTRO_IMG(List<ImageBean> INTRO_IMG) {

			this.INTRO_IMG = INTRO_IMG;
		}

		public String getCH_NAME() {

			return CH_NAME;
		}

		public void setCH_NAME(String CH_NAME) {

			this.CH_NAME = CH_NAME;
		}

		public String getFOUNDER() {

			return FOUNDER;
		}

		public void setFOUNDER(String FOUNDER) {

			this.FOUNDER = FOUNDER;
		}

		public String getREMARK() {

			return REMARK;
		}

		public void setREMARK(String REMARK) {

			this.REMARK = REMARK;
		}

		public String getWEBSITE() {

			return WEBSITE;
		}

		public void setWEBSITE(String WEBSITE) {

			this.WEBSITE = WEBSITE;
		}

	}

	/**
	 * Distinct from BrandListBean.ImageBean despite having identical fields, so images from one
	 * bean type cannot go into the other's lists without copying.
	 */
	public class ImageBean implements Serializable {

		private String PATH;

		private String BRAND_IMG_ID;

		private String GXSJ;

		private String TYPE;

		public String getPATH() {

			return PATH;
		}

		public void setPATH(String PATH) {

			this.PATH = PATH;
		}

		public String getBRAND_IMG_ID() {

			return BRAND_IMG_ID;
		}

		public void setBRAND_IMG_ID(String BRAND_IMG_ID) {

			this.BRAND_IMG_ID = BRAND_IMG_ID;
		}

		public String getGXSJ() {

			return GXSJ;
		}

		public void setGXSJ(String GXSJ) {

			this.GXSJ = GXSJ;
		}

		public String getTYPE() {

			return TYPE;
		}

		public void setTYPE(String TYPE) {

			this.TYPE = TYPE;
		}

	}

}
