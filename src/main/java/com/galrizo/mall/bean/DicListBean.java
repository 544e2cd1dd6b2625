package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A dictionary of the server (categories, freight values ...): key and value per entry.
 */
public class DicListBean extends BaseBean implements Serializable {
    private List<DicListBaseBean> resultList;

    public List<DicListBaseBean> getResultList() {
        return resultList;
    }

    public static class DicListBaseBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
