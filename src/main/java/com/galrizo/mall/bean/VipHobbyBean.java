/*
 * Holds one hobby string and a boolean isSel flag that starts false until setSel(true) is called;
 * there is no other logic.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * 会员爱好
 */

public class VipHobbyBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1783961488248838068L;


    private String hobby;
    private boolean isSel;

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
