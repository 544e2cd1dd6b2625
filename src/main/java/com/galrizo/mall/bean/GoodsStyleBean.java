package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * One colour or size of a product, and whether it is chosen.
 */
public class GoodsStyleBean implements Serializable {
    private String value;
    private boolean sel;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
