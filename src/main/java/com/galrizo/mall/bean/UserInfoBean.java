/*
 * Wraps a single user profile in result, a non-static inner UserInfoBaseBean. Its fields cover
 * identity, contact details, VIP status and money amounts, all held as Strings. Callers read
 * getResult() and then the field getters. result is null until set, so it needs a null check
 * before use. Amounts and flags are text, so callers parse or compare strings themselves; nothing
 * here converts them.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable {
    /**
     * Versions only the outer class; the inner class gets a computed version of its own.
     */
    private static final long serialVersionUID = 1783961488248838068L;


    /**
     * result
     */
    private UserInfoBaseBean result;

    /**
     * Returns the stored reference, or null until setResult or a deserializer assigns it.
     */
    public UserInfoBaseBean getResult() {
        return result;
    }

    public void setResult(UserInfoBaseBean result) {
        this.result = result;
    }

    /**
     * A non-static inner class keeps a hidden reference to its enclosing UserInfoBean. Java
     * serialization writes that outer object along with it.
     */
    public class UserInfoBaseBean implements Serializable {
        private String NAME;  //帐号
        private String TELPHONE;
        private String ADDRESS; //地址
        private String AVATAR; //图像
        private String SUSER_ID; //用户ID
        private String SEX;  //性别
        private String ZY;   //专业
        /**
         * The one mixed-case field. Its setter parameter is lower-case background and assigns
         * without this., which works only because the two names differ in case.
         */
        private String Background; //个人背景图片地址
        /**
         * KTCJE, TCJE and ZTCJE are amounts as text. Parse them before comparing, since as strings
         * "9.00" ranks above "10.00".
         */
        private String KTCJE; //可提金额
        private String EMAIL; //邮箱
        private String TCJE; //提成总金额
        private String PASSWORD; //密码
        /**
         * A flag held as a String. Its encoding is not defined here, so check what the source
         * sends before comparing.
         */
        private String SFXSRY; //是否是销售人员
        private String ZHBXM; //支付宝
        private String ZTCJE; //总提成金额
        private String ZHBZH; //交易总金额
        private String ISVIP; //是否为VIP会员
        private String VIP;  //Vip等级
        private String VIP_CODE;
        private String VIP_ID;

        /**
         * The accessors below follow no field order. Each returns the stored value unchanged.
         */
        public String getISVIP() {
            return ISVIP;
        }

        public void setISVIP(String ISVIP) {
            this.ISVIP = ISVIP;
        }

        public String getVIP() {
            return VIP;
        }

        public void setVIP(String VIP) {
            this.VIP = VIP;
        }

        public String getVIP_CODE() {
            return VIP_CODE;
        }

        public void setVIP_CODE(String VIP_CODE) {
            this.VIP_CODE = VIP_CODE;
        }

        public String getVIP_ID() {
            return VIP_ID;
        }

        public String getPASSWORD() {
            return PASSWORD;
        }

        public void setPASSWORD(String PASSWORD) {
            this.PASSWORD = PASSWORD;
        }

        public String getSFXSRY() {
            return SFXSRY;
        }

        public void setSFXSRY(String SFXSRY) {
            this.SFXSRY = SFXSRY;
        }

        public String getAVATAR() {
            return AVATAR;
        }

        public void setAVATAR(String AVATAR) {
            this.AVATAR = AVATAR;
        }

        public String getSUSER_ID() {
            return SUSER_ID;
        }

        public void setSUSER_ID(String SUSER_ID) {
            this.SUSER_ID = SUSER_ID;
        }

        public String getTCJE() {
            return TCJE;
        }

        public void setTCJE(String TCJE) {
            this.TCJE = TCJE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getZHBXM() {
            return ZHBXM;
        }

        public void setZHBXM(String ZHBXM) {
            this.ZHBXM = ZHBXM;
        }

        public String getZTCJE() {
            return ZTCJE;
        }

        public void setZTCJE(String ZTCJE) {
            this.ZTCJE = ZTCJE;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getBackground() {
            return Background;
        }

        public void setBackground(String background) {
            Background = background;
        }

        public String getZHBZH() {
            return ZHBZH;
        }

        public void setZHBZH(String ZHBZH) {
            this.ZHBZH = ZHBZH;
        }

        public String getTELPHONE() {
            return TELPHONE;
        }

        public void setTELPHONE(String TELPHONE) {
            this.TELPHONE = TELPHONE;
        }

        public String getKTCJE() {
            return KTCJE;
        }

        public void setKTCJE(String KTCJE) {
            this.KTCJE = KTCJE;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getZY() {
            return ZY;
        }

        public void setZY(String ZY) {
            this.ZY = ZY;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }
    }

}
