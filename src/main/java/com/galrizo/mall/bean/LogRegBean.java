/*
 * Holds one user's account fields as Strings behind plain getters and setters, each null until
 * set. Several fields carry flags or levels as text, so callers compare against strings such as
 * "1" and "0" rather than numbers.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class LogRegBean extends BaseBean implements Serializable {

    /**
     * Fixed explicitly, so adding or removing fields does not change the class's stream version.
     * The same literal appears on the other beans here that declare one.
     */
    private static final long serialVersionUID = 1783961488248838068L;

    private String USERNAME;//用户名

    private String TELPHONE; //手机号

    private String NAME; //用户名称

    private String SUSER_ID; //用户id

    private String ISRESERVE;//是否为保留用户 1是0不是

    /**
     * ISVIP, VIP and VIP_CODE are three independent fields. Setting one leaves the other two
     * unchanged, so code that updates a level must set each one it relies on.
     */
    private String ISVIP;//会员等级

    private String VIP;//会员等级

    private String VIP_CODE;//会员等级

    private String SFXSRY;//是否销售人员

    /**
     * ZHBZH and ZHBXM share a description but are stored and read separately.
     */
    private String ZHBZH;//用于保存，点击封面小程序是否记录此人

    private String ZHBXM;//用于保存，点击封面小程序是否记录此人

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

    public String getTELPHONE() {
        return TELPHONE;
    }

    public void setTELPHONE(String TELPHONE) {
        this.TELPHONE = TELPHONE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getISRESERVE() {
        return ISRESERVE;
    }

    public void setISRESERVE(String ISRESERVE) {
        this.ISRESERVE = ISRESERVE;
    }

    public String getSFXSRY() {
        return SFXSRY;
    }

    public void setSFXSRY(String SFXSRY) {
        this.SFXSRY = SFXSRY;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getSUSER_ID() {
        return SUSER_ID;
    }

    public void setSUSER_ID(String SUSER_ID) {
        this.SUSER_ID = SUSER_ID;
    }

    public String getZHBZH() {
        return ZHBZH;
    }

    public void setZHBZH(String ZHBZH) {
        this.ZHBZH = ZHBZH;
    }

    public String getZHBXM() {
        return ZHBXM;
    }

    public void setZHBXM(String ZHBXM) {
        this.ZHBXM = ZHBXM;
    }
}
