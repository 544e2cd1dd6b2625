/*
 * Wraps a list of VipAreaGoodsBaseBean entries. That static nested class declares no fields, so
 * each entry carries no data of its own, and only the list's size and order are available.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class VipAreaGoodsListBean extends BaseBean implements Serializable {

    /**
     * resultList
     */
    private List<VipAreaGoodsBaseBean> resultList;

    public List<VipAreaGoodsBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<VipAreaGoodsBaseBean> resultList) {
        this.resultList = resultList;
    }

    public static class VipAreaGoodsBaseBean implements Serializable {

    }
}
