/*
 * Wraps a single address record in result, beside BaseBean data. The record is a non-static inner
 * class with nine String properties and plain accessors, and it does no validation or formatting.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class AddressInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until setResult runs; getResult returns the same object, so changes made through it
     * affect this bean.
     */
    private AddressBaseBean result;

    public AddressBaseBean getResult() {
        return result;
    }

    public void setResult(AddressBaseBean result) {
        this.result = result;
    }

    /**
     * Declared apart from the class of the same name in AddressListBean, so an instance of one
     * cannot be assigned to the other even though the fields match. As an inner class, each
     * instance is tied to an enclosing AddressInfoBean and must be created through one.
     */
    public class AddressBaseBean implements Serializable {

        private String ADDRESS_ID;// 收货地址主键
        private String SUSERID;// 用户主键
        private String PX;// 省份
        private String SF;// 省份代码
        private String CS;// 城市
        private String QY;// 区域
        private String XXDZ;// 详细地址
        private String XM;// 姓名
        private String SJHM;// 手机号


        public String getADDRESS_ID() {
            return ADDRESS_ID;
        }

        public void setADDRESS_ID(String ADDRESS_ID) {
            this.ADDRESS_ID = ADDRESS_ID;
        }

        public String getSUSERID() {
            return SUSERID;
        }

        public void setSUSERID(String SUSERID) {
            this.SUSERID = SUSERID;
        }

        public String getPX() {
            return PX;
        }

        public void setPX(String PX) {
            this.PX = PX;
        }

        public String getSF() {
            return SF;
        }

        public void setSF(String SF) {
            this.SF = SF;
        }

        public String getCS() {
            return CS;
        }

        public void setCS(String CS) {
            this.CS = CS;
        }

        public String getQY() {
            return QY;
        }

        public void setQY(String QY) {
            this.QY = QY;
        }

        public String getXXDZ() {
            return XXDZ;
        }

        public void setXXDZ(String XXDZ) {
            this.XXDZ = XXDZ;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getSJHM() {
            return SJHM;
        }

        public void setSJHM(String SJHM) {
            this.SJHM = SJHM;
        }
    }
}
