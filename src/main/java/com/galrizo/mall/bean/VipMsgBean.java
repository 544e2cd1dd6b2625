/*
 * Wraps one message record. The outer bean holds a single VipMsgBaseBean in result, and that inner
 * object carries string fields plus an int type. Both classes only store and return values.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Any field or method
 * change alters it and makes older serialized copies unreadable.
 */
public class VipMsgBean extends BaseBean implements Serializable {

    private VipMsgBaseBean result;

    /**
     * Returns null until setResult is called.
     */
    public VipMsgBaseBean getResult() {
        return result;
    }

    public void setResult(VipMsgBaseBean result) {
        this.result = result;
    }

    /**
     * Non-static inner class: each instance needs an enclosing VipMsgBean to be created (outer.new
     * VipMsgBaseBean()) and keeps a reference to it, so serializing one also writes that enclosing
     * bean.
     */
    public class VipMsgBaseBean implements Serializable{
        private String LYNR;
        /**
         * The only non-String field. As a primitive it reads 0 when never set, which cannot be
         * told apart from an explicit 0.
         */
        private int type;
        private String VIP_MSG_ID;
        private String LYYH_ID;
        private String DZZS;
        private String LYFS;
        private String LYYH_IMG;
        private String IS_LIKE;
        private String LYYH_SEX;
        private String CJSJ;
        private String LYYH_NAME;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVIP_MSG_ID() {
            return VIP_MSG_ID;
        }

        public void setVIP_MSG_ID(String VIP_MSG_ID) {
            this.VIP_MSG_ID = VIP_MSG_ID;
        }

        public String getLYNR() {
            return LYNR;
        }

        public void setLYNR(String LYNR) {
            this.LYNR = LYNR;
        }

        public String getLYYH_ID() {
            return LYYH_ID;
        }

        public void setLYYH_ID(String LYYH_ID) {
            this.LYYH_ID = LYYH_ID;
        }

        public String getDZZS() {
            return DZZS;
        }

        public void setDZZS(String DZZS) {
            this.DZZS = DZZS;
        }

        public String getLYFS() {
            return LYFS;
        }

        public void setLYFS(String LYFS) {
            this.LYFS = LYFS;
        }

        public String getLYYH_IMG() {
            return LYYH_IMG;
        }

        public void setLYYH_IMG(String LYYH_IMG) {
            this.LYYH_IMG = LYYH_IMG;
        }

        public String getIS_LIKE() {
            return IS_LIKE;
        }

        public void setIS_LIKE(String IS_LIKE) {
            this.IS_LIKE = IS_LIKE;
        }

        public String getLYYH_SEX() {
            return LYYH_SEX;
        }

        public void setLYYH_SEX(String LYYH_SEX) {
            this.LYYH_SEX = LYYH_SEX;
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
    }

}
