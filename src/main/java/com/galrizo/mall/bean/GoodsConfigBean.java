package com.galrizo.mall.bean;

/**
 * One line of a product's specification: a label and its value.
 */
public class GoodsConfigBean {
    private String name;
    private String value;

    public GoodsConfigBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
