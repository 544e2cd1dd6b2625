/*
 * Holds a list of designer comment records in resultList, each a DesignerCommentBaseBean whose
 * REPLY field can point to a DesignerCommentReplyBaseBean. Both nested classes are inner
 * (non-static), so each must be created through a DesignerCommentListBean instance, and
 * serializing one brings that outer bean with it. Records and replies both carry DESIGNER_MSG_ID,
 * CJSJ and LYNR as plain Strings.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerCommentListBean extends BaseBean implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances of this class readable after field
     * changes; other beans may reuse the same number because it only has to match within one
     * class.
     */
    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until setResultList is called; the list passed in is stored as is, not copied.
     */
    private List<DesignerCommentBaseBean> resultList;

    public List<DesignerCommentBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<DesignerCommentBaseBean> resultList) {
        this.resultList = resultList;
    }

    public class DesignerCommentBaseBean implements Serializable {

        private String DESIGNER_ID;
        private String DESIGNER_MSG_ID;
        private String CJSJ;
        private String LYYH_NAME;
        private String LYYH_IMG;
        private String LYNR;
        /**
         * Null when no reply has been set, so readers must check it before calling getLYNR on the
         * reply.
         */
        private DesignerCommentReplyBaseBean REPLY;

        public String getLYNR() {
            return LYNR;
        }

        public void setLYNR(String LYNR) {
            this.LYNR = LYNR;
        }

        public DesignerCommentReplyBaseBean getREPLY() {
            return REPLY;
        }

        public void setREPLY(DesignerCommentReplyBaseBean REPLY) {
            this.REPLY = REPLY;
        }

        public String getDESIGNER_ID() {
            return DESIGNER_ID;
        }

        public void setDESIGNER_ID(String DESIGNER_ID) {
            this.DESIGNER_ID = DESIGNER_ID;
        }

        public String getDESIGNER_MSG_ID() {
            return DESIGNER_MSG_ID;
        }

        public void setDESIGNER_MSG_ID(String DESIGNER_MSG_ID) {
            this.DESIGNER_MSG_ID = DESIGNER_MSG_ID;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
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

    }
    /**
     * A sibling inner class of the outer bean, not nested inside DesignerCommentBaseBean, so it is
     * built as outerBean.new DesignerCommentReplyBaseBean().
     */
    public class DesignerCommentReplyBaseBean implements Serializable {
        private String LYNR;
        private String DESIGNER_MSG_ID;
        private String CJSJ;

        public String getLYNR() {
            return LYNR;
        }

        public void setLYNR(String LYNR) {
            this.LYNR = LYNR;
        }

        public String getDESIGNER_MSG_ID() {
            return DESIGNER_MSG_ID;
        }

        public void setDESIGNER_MSG_ID(String DESIGNER_MSG_ID) {
            this.DESIGNER_MSG_ID = DESIGNER_MSG_ID;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }
    }
}
