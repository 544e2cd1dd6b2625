package com.galrizo.mall.bean;

/**
 * One row of a list that mixes two kinds of rows: its data and its kind (1 or 2).
 */
public class RecycleViewItemData<T> {
    private T t;
    private int dataType;

    public RecycleViewItemData(T t, int dataType) {
        this.t = t;
        this.dataType = dataType;
    }

    public T getT() {
        return t;
    }

    public int getDataType() {
        return dataType;
    }
}
