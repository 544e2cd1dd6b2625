/*
 * Holds a list of CommentListBaseBean in resultList on top of BaseBean; the element class is a
 * non-static inner class that declares no members of its own.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean extends BaseBean implements Serializable{
    private List<CommentListBaseBean> resultList;

    public List<CommentListBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<CommentListBaseBean> resultList) {
        this.resultList = resultList;
    }

    public class CommentListBaseBean implements Serializable {

    }
}
