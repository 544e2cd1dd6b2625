/*
 * Holds account figures and a password marker as String properties beside BaseBean data, with
 * plain accessors that store and return values unchanged.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * 账户信息
 */
public class AccountBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    private String hasPasswd;// Y/N
    /**
     * Amounts are kept as text, so any arithmetic or comparison needs parsing first, and each one
     * stays null until its setter runs.
     */
    private String KTCJE;// 可提现金额
    private String TCJE;// 总提成金额（包括已提现）
    private String ZTCJE;// 已提现金额

    public String getHasPasswd() {
        return hasPasswd;
    }

    public void setHasPasswd(String hasPasswd) {
        this.hasPasswd = hasPasswd;
    }

    public String getKTCJE() {
        return KTCJE;
    }

    public void setKTCJE(String KTCJE) {
        this.KTCJE = KTCJE;
    }

    public String getTCJE() {
        return TCJE;
    }

    public void setTCJE(String TCJE) {
        this.TCJE = TCJE;
    }

    public String getZTCJE() {
        return ZTCJE;
    }

    public void setZTCJE(String ZTCJE) {
        this.ZTCJE = ZTCJE;
    }
}
