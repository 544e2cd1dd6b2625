/*
 * Carries the replies to a product comment as resultList, one CommentReplyBaseBean per reply,
 * holding the replier's id, name, image, the content and GXSJ, all as Strings. No serialVersionUID
 * is declared, so one is computed from the class shape.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCommentReplyListBean extends BaseBean implements
		Serializable {
	private List<CommentReplyBaseBean> resultList;

	public List<CommentReplyBaseBean> getResultList() {
		return resultList;
	}

	public void setResultList(List<CommentReplyBaseBean> resultList) {
		this.resultList = resultList;
	}

	/**
	 * Inner class, so each reply instance is tied to an enclosing ProductCommentReplyListBean; its
	 * fields stay null until set.
	 */
	public class CommentReplyBaseBean implements Serializable {
		private String REPLY_USER_ID;
		private String REPLY_USER_NAME;
		private String REPLY_USER_IMG;
		private String CONTENT;
		private String GXSJ;

		public String getREPLY_USER_ID() {
			return REPLY_USER_ID;
		}

		public void setREPLY_USER_ID(String REPLY_USER_ID) {
			this.REPLY_USER_ID = REPLY_USER_ID;
		}

		public String getREPLY_USER_NAME() {
			return REPLY_USER_NAME;
		}

		public void setREPLY_USER_NAME(String REPLY_USER_NAME) {
			this.REPLY_USER_NAME = REPLY_USER_NAME;
		}

		public String getREPLY_USER_IMG() {
			return REPLY_USER_IMG;
		}

		public void setREPLY_USER_IMG(String REPLY_USER_IMG) {
			this.REPLY_USER_IMG = REPLY_USER_IMG;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public void setCONTENT(String CONTENT) {
			this.CONTENT = CONTENT;
		}

		public String getGXSJ() {
			return GXSJ;
		}

		public void setGXSJ(String GXSJ) {
			this.GXSJ = GXSJ;
		}
	}
}
