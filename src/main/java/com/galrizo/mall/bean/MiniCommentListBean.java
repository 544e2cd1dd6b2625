/*
 * Holds a list of comment rows in resultList. Each MiniCommentBaseBean carries its text, time,
 * author name and image, plus at most one reply object in REPLY. The reply type repeats the text,
 * time and ARTICLE_MSG_ID fields but has no author fields. All values are Strings, lists and
 * objects stay null until set, and both row classes are inner classes bound to an enclosing
 * MiniCommentListBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class MiniCommentListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until setResultList runs, so an unset list and an empty one must both be handled before
     * iterating.
     */
    private List<MiniCommentBaseBean> resultList;

    public List<MiniCommentBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MiniCommentBaseBean> resultList) {
        this.resultList = resultList;
    }

    public class MiniCommentBaseBean implements Serializable{
        private String LYYH_NAME;//留言人

        private String LYNR;//留言内容

        private String GXSJ;//更新时间

        private String LYYH_IMG;//留言人图片

        private String ARTICLE_MSG_ID;//留言id

        /**
         * A single object rather than a list, so a comment holds at most one reply; null means
         * none was set.
         */
        private MiniCommentReplyBaseBean REPLY;

        public String getLYNR() {
            return LYNR;
        }

        public void setLYNR(String LYNR) {
            this.LYNR = LYNR;
        }

        public String getGXSJ() {
            return GXSJ;
        }

        public void setGXSJ(String GXSJ) {
            this.GXSJ = GXSJ;
        }

        public String getARTICLE_MSG_ID() {
            return ARTICLE_MSG_ID;
        }

        public void setARTICLE_MSG_ID(String ARTICLE_MSG_ID) {
            this.ARTICLE_MSG_ID = ARTICLE_MSG_ID;
        }

        public String getLYYH_NAME() {
            return LYYH_NAME;
        }

        public void setLYYH_NAME(String LYYH_NAME) {
            this.LYYH_NAME = LYYH_NAME;
        }

        public String getLYYH_IMG() {
            return LYYH_IMG;
        }

        public void setLYYH_IMG(String LYYH_IMG) {
            this.LYYH_IMG = LYYH_IMG;
        }

        public MiniCommentReplyBaseBean getREPLY() {
            return REPLY;
        }

        public void setREPLY(MiniCommentReplyBaseBean REPLY) {
            this.REPLY = REPLY;
        }
    }

    public class MiniCommentReplyBaseBean implements Serializable{
        private String LYNR;//留言回复内容

        private String GXSJ;//留言回复更新时间

        private String ARTICLE_MSG_ID;//留言id

        public String getLYNR() {
            return LYNR;
        }

        public void setLYNR(String LYNR) {
            this.LYNR = LYNR;
        }

        public String getGXSJ() {
            return GXSJ;
        }

        public void setGXSJ(String GXSJ) {
            this.GXSJ = GXSJ;
        }

        public String getARTICLE_MSG_ID() {
            return ARTICLE_MSG_ID;
        }

        public void setARTICLE_MSG_ID(String ARTICLE_MSG_ID) {
            this.ARTICLE_MSG_ID = ARTICLE_MSG_ID;
        }
    }
}
