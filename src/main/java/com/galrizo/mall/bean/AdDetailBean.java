/*
 * Wraps one ad record in result, beside BaseBean data. The record type is an inner class that also
 * extends BaseBean, so it carries whatever BaseBean holds plus its own properties. Every value is
 * a String, including the order, rate and flag values, so callers must parse or compare text.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime computes one from the class structure, and any
 * change to its fields or members changes that value.
 */
public class AdDetailBean extends BaseBean implements Serializable {
    /**
     * Null until setResult runs; getResult returns the same object, so changes made through it
     * show up in this bean.
     */
    private AdDetailBaseBean result;

    public AdDetailBaseBean getResult() {
        return result;
    }

    public void setResult(AdDetailBaseBean result) {
        this.result = result;
    }

    /**
     * Not static: each instance keeps a hidden reference to an enclosing AdDetailBean and must be
     * created as outer.new AdDetailBaseBean(). Serializing it also serializes that enclosing
     * object.
     */
    public class AdDetailBaseBean extends BaseBean implements Serializable {
        private String ADVERTISING_ID;// 广告主键
        private String WEBSITE;// 连接地址
        private String CJSJ;// 创建时间
        private String CH_NAME;// 广告名称
        private String DJL;// 点击率
        /**
         * Held as text, so ordering records by comparing this string puts "10" before "9"; parse
         * it to a number before sorting.
         */
        private String DB_ORDER;// 排序值
        private String TYPE;// 1广告大类
        private String SHOW_TYPE;// 显示方式
        private String CONTENT;// 图文详情
        private String IMG;
        private String OBJECT_ID;// 产品ID/品牌ID
        private String REMARK;// 备注
        /**
         * Stored as a String, so a caller must compare it by string equality rather than read it
         * as a boolean.
         */
        private String ACTIVE;// 是否有效

        public String getADVERTISING_ID() {
            return ADVERTISING_ID;
        }

        public void setADVERTISING_ID(String ADVERTISING_ID) {
            this.ADVERTISING_ID = ADVERTISING_ID;
        }

        public String getOBJECT_ID() {
            return OBJECT_ID;
        }

        public void setOBJECT_ID(String OBJECT_ID) {
            this.OBJECT_ID = OBJECT_ID;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getDB_ORDER() {
            return DB_ORDER;
        }

        public void setDB_ORDER(String DB_ORDER) {
            this.DB_ORDER = DB_ORDER;
        }

        public String getCH_NAME() {
            return CH_NAME;
        }

        public void setCH_NAME(String CH_NAME) {
            this.CH_NAME = CH_NAME;
        }

        public String getWEBSITE() {
            return WEBSITE;
        }

        public void setWEBSITE(String WEBSITE) {
            this.WEBSITE = WEBSITE;
        }

        public String getDJL() {
            return DJL;
        }

        public void setDJL(String DJL) {
            this.DJL = DJL;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getSHOW_TYPE() {
            return SHOW_TYPE;
        }

        public void setSHOW_TYPE(String SHOW_TYPE) {
            this.SHOW_TYPE = SHOW_TYPE;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getACTIVE() {
            return ACTIVE;
        }

        public void setACTIVE(String ACTIVE) {
            this.ACTIVE = ACTIVE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }
    }
}
