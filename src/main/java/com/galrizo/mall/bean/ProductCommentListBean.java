/*
 * Carries the comments on a product as resultList, one ProductCommentBaseBean per comment. Each
 * entry holds the author, the content, up to nine picture slots, counters and like or dislike
 * flags, all as Strings returned exactly as set. The class declares no serialVersionUID, so Java
 * serialization derives one from the class shape, and any change to its fields alters that value.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCommentListBean extends BaseBean implements Serializable {
	/**
	 * Null until set; callers should expect null as well as an empty list.
	 */
	private List<ProductCommentBaseBean> resultList;

	public List<ProductCommentBaseBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<ProductCommentBaseBean> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Inner class, so each comment entry belongs to an enclosing ProductCommentListBean instance,
	 * and creating one directly needs outer.new ProductCommentBaseBean().
	 */
	public class ProductCommentBaseBean implements Serializable {
		private String PRODUCT_COMMENT_ID;
		private String USER_ID;

		/**
		 * These accessors come before their fields; Java resolves them no matter where in the
		 * class the fields are declared.
		 */
		public String getIS_LIKE() {
			return IS_LIKE;
		}

		public void setIS_LIKE(String IS_LIKE) {
			this.IS_LIKE = IS_LIKE;
		}

		public String getIS_DISLIKE() {
			return IS_DISLIKE;
		}

		public void setIS_DISLIKE(String IS_DISLIKE) {
			this.IS_DISLIKE = IS_DISLIKE;
		}

		/**
		 * IS_LIKE and IS_DISLIKE are stored separately, and nothing here stops both from being set
		 * at once.
		 */
		private String IS_LIKE;
		private String IS_DISLIKE;
		/**
		 * USER_IS_VIP and USER_VIP are independent strings; neither is derived from the other.
		 */
		private String USER_IS_VIP;
		private String USER_VIP;

		public String getUSER_IS_VIP() {
			return USER_IS_VIP;
		}

		public void setUSER_IS_VIP(String USER_IS_VIP) {
			this.USER_IS_VIP = USER_IS_VIP;
		}

		public String getUSER_VIP() {
			return USER_VIP;
		}

		public void setUSER_VIP(String USER_VIP) {
			this.USER_VIP = USER_VIP;
		}

		public String getPICT_1() {
			return PICT_1;
		}

		public void setPICT_1(String PICT_1) {
			this.PICT_1 = PICT_1;
		}

		public String getPICT_2() {
			return PICT_2;
		}

		public void setPICT_2(String PICT_2) {
			this.PICT_2 = PICT_2;
		}

		public String getPICT_3() {
			return PICT_3;
		}

		public void setPICT_3(String PICT_3) {
			this.PICT_3 = PICT_3;
		}

		public String getPICT_4() {
			return PICT_4;
		}

		public void setPICT_4(String PICT_4) {
			this.PICT_4 = PICT_4;
		}

		public String getPICT_5() {
			return PICT_5;
		}

		public void setPICT_5(String PICT_5) {
			this.PICT_5 = PICT_5;
		}

		public String getPICT_6() {
			return PICT_6;
		}

		public void setPICT_6(String PICT_6) {
			this.PICT_6 = PICT_6;
		}

		public String getPICT_7() {
			return PICT_7;
		}

		public void setPICT_7(String PICT_7) {
			this.PICT_7 = PICT_7;
		}

		public String getPICT_8() {
			return PICT_8;
		}

		public void setPICT_8(String PICT_8) {
			this.PICT_8 = PICT_8;
		}

		public String getPICT_9() {
			return PICT_9;
		}

		public void setPICT_9(String PICT_9) {
			this.PICT_9 = PICT_9;
		}

		/**
		 * The nine pictures are fixed slots rather than a list, so a reader has to call each
		 * getter and skip the null or empty ones; a tenth picture would need a new field and
		 * accessor pair.
		 */
		private String PICT_1;// 图片1
		private String PICT_2;// 图片2
		private String PICT_3;// 图片3
		private String PICT_4;// 图片4
		private String PICT_5;// 图片5
		private String PICT_6;// 图片6
		private String PICT_7;// 图片7
		private String PICT_8;// 图片8
		private String PICT_9;// 图片9

		public String getJXHP() {
			return JXHP;
		}

		public void setJXHP(String JXHP) {
			this.JXHP = JXHP;
		}

		/**
		 * JXHP, DZZS and DDZZS are counts held as text, so incrementing or comparing them means
		 * parsing, and a null value means the count was never set.
		 */
		private String JXHP;// 有用个数
		private String USER_NAME;
		private String USER_IMG;
		private String CONTENT;
		private String TYPE;
		private String DZZS;//点赞数
		private String DDZZS;//点踩数
		private String GXSJ;//更新时间
		/**
		 * REPLY is a single String; a list of replies is carried by ProductCommentReplyListBean
		 * instead.
		 */
		private String REPLY;//消息回复

		public String getPRODUCT_COMMENT_ID() {
			return PRODUCT_COMMENT_ID;
		}

		public void setPRODUCT_COMMENT_ID(String PRODUCT_COMMENT_ID) {
			this.PRODUCT_COMMENT_ID = PRODUCT_COMMENT_ID;
		}

		public String getUSER_ID() {
			return USER_ID;
		}

		public void setUSER_ID(String USER_ID) {
			this.USER_ID = USER_ID;
		}

		public String getUSER_NAME() {
			return USER_NAME;
		}

		public void setUSER_NAME(String USER_NAME) {
			this.USER_NAME = USER_NAME;
		}

		public String getUSER_IMG() {
			return USER_IMG;
		}

		public void setUSER_IMG(String USER_IMG) {
			this.USER_IMG = USER_IMG;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public void setCONTENT(String CONTENT) {
			this.CONTENT = CONTENT;
		}

		public String getTYPE() {
			return TYPE;
		}

		public void setTYPE(String TYPE) {
			this.TYPE = TYPE;
		}

		public String getDZZS() {
			return DZZS;
		}

		public void setDZZS(String DZZS) {
			this.DZZS = DZZS;
		}

		public String getDDZZS() {
			return DDZZS;
		}

		public void setDDZZS(String DDZZS) {
			this.DDZZS = DDZZS;
		}

		public String getGXSJ() {
			return GXSJ;
		}

		public void setGXSJ(String GXSJ) {
			this.GXSJ = GXSJ;
		}

		public String getREPLY() {
			return REPLY;
		}

		public void setREPLY(String REPLY) {
			this.REPLY = REPLY;
		}
	}
}
