/*
 * Mutable holder for one colour-and-size quantity. All three values are strings, number included,
 * so any code that does arithmetic with number has to parse it first. It is Serializable so it can
 * be put into an Intent or a Bundle.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * A quantity chosen for one colour and size.
 */
public class GoodsStyleDetailBean implements Serializable {
    private String color;
    private String size;
    private String number;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
