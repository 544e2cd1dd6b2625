/*
 * Wraps a list of key/value pairs, each TzBaseBean holding KEY_NAME and KEY_VALUE as Strings.
 * Nothing enforces unique names, so a lookup by name must choose which duplicate wins.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class TzListBean extends BaseBean implements Serializable {
    /**
     * resultList
     */
    private List<TzBaseBean> resultList;

    public List<TzListBean.TzBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<TzListBean.TzBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing TzListBean.
     */
    public class TzBaseBean implements Serializable {
        /**
         * KEY_NAME  关键词
         */
        private String KEY_NAME;
        private String KEY_VALUE;

        public String getKEY_VALUE() {
            return KEY_VALUE;
        }

        public void setKEY_VALUE(String KEY_VALUE) {
            this.KEY_VALUE = KEY_VALUE;
        }

        public String getKEY_NAME() {
            return KEY_NAME;
        }

        public void setKEY_NAME(String KEY_NAME) {
            this.KEY_NAME = KEY_NAME;
        }
    }
}
