/*
 * Holds two order entries in one item, a top one and a bottom one, each as a header plus its own
 * product-line list. It uses the same nested types as RecycleViewItemData1. The four fields are
 * independent: setting the top pair leaves the bottom pair untouched. A side left unset reads back
 * as null, so a consumer that shows one order per item must null-check the other side's getters.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class RecycleViewItemData2 extends BaseBean implements Serializable {
    /**
     * ordproListTop
     * orderObjTop
     * orderObjBottom
     * ordproListBottom
     */
    private OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObjTop;
    private List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListTop;
    private OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObjBottom;
    private List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListBottom;

    public OrderFormSelectListBean.OrderFormSelectBaseInfoBean getOrderObjTop() {
        return orderObjTop;
    }

    public void setOrderObjTop(OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObjTop) {
        this.orderObjTop = orderObjTop;
    }

    public List<OrderFormSelectListBean.OrderFormSelectBaseProBean> getOrdproListTop() {
        return ordproListTop;
    }

    public void setOrdproListTop(List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListTop) {
        this.ordproListTop = ordproListTop;
    }

    /**
     * Null unless setOrderObjBottom or a deserializer assigned it, because no default is given.
     */
    public OrderFormSelectListBean.OrderFormSelectBaseInfoBean getOrderObjBottom() {
        return orderObjBottom;
    }

    public void setOrderObjBottom(OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObjBottom) {
        this.orderObjBottom = orderObjBottom;
    }

    /**
     * Returns the list reference itself, so changes made through it alter this item.
     */
    public List<OrderFormSelectListBean.OrderFormSelectBaseProBean> getOrdproListBottom() {
        return ordproListBottom;
    }

    public void setOrdproListBottom(List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproListBottom) {
        this.ordproListBottom = ordproListBottom;
    }
}
