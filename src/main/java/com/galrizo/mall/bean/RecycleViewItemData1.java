/*
 * Pairs one order header (OrderFormSelectBaseInfoBean) with its product-line list
 * (OrderFormSelectBaseProBean); both types are nested in OrderFormSelectListBean. The two fields
 * are set and read independently, so nothing ties the list to the header.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class RecycleViewItemData1 extends BaseBean implements Serializable {

    /**
     * ordproList
     * orderObj
     */
    private OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObj;
    private List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList;

    public OrderFormSelectListBean.OrderFormSelectBaseInfoBean getOrderObj() {
        return orderObj;
    }

    public void setOrderObj(OrderFormSelectListBean.OrderFormSelectBaseInfoBean orderObj) {
        this.orderObj = orderObj;
    }

    /**
     * Returns the stored reference, not a copy; it is null until set.
     */
    public List<OrderFormSelectListBean.OrderFormSelectBaseProBean> getOrdproList() {
        return ordproList;
    }

    public void setOrdproList(List<OrderFormSelectListBean.OrderFormSelectBaseProBean> ordproList) {
        this.ordproList = ordproList;
    }
}
