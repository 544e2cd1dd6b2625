/*
 * Holds a list of message rows in resultList. Each row is an inner MsgBaseBean with title, text,
 * type, id and a read flag, all Strings that stay null until set. The inner class can only be
 * created through an enclosing MsgBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class MsgBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    private List<MsgBaseBean> resultList;

    public List<MsgBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MsgBaseBean> resultList) {
        this.resultList = resultList;
    }

    public class MsgBaseBean implements Serializable{
        /**
         * Compared as text, "0" or "1". setREAD_STATE just stores the value, and nothing in this
         * class changes it on its own.
         */
        private String READ_STATE;//读取标志 0未读 1已读

        private String TITLE;//标题

        private String TYPE;//类型 1注册

        private String SUSER_MSG_ID;//详情id

        private String DESCRIPTION;//消息内容

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getSUSER_MSG_ID() {
            return SUSER_MSG_ID;
        }

        public void setSUSER_MSG_ID(String SUSER_MSG_ID) {
            this.SUSER_MSG_ID = SUSER_MSG_ID;
        }

        public String getREAD_STATE() {
            return READ_STATE;
        }

        public void setREAD_STATE(String READ_STATE) {
            this.READ_STATE = READ_STATE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
