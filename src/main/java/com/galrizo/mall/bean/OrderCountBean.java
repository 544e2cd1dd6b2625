/*
 * Holds per-status order counts in resultList, a list of inner OrderCountBaseBean rows whose five
 * fields are Strings that stay null until set.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class OrderCountBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Each element carries all five counts, so a caller reading one set of totals takes an element
     * from this list after checking that it is neither null nor empty.
     */
    private List<OrderCountBaseBean> resultList;

    public List<OrderCountBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<OrderCountBaseBean> resultList) {
        this.resultList = resultList;
    }

    public class OrderCountBaseBean implements Serializable{
        /**
         * Counts are text: Integer.parseInt("2") gives 2, while null throws NumberFormatException.
         */
        private String SHTHH;//售后退货

        private String DPJ;//待评价

        private String DFK;//待付款

        private String DSH;//待服务

        private String XYDD;//需要订单

        public String getXYDD() {
            return XYDD;
        }

        public void setXYDD(String XYDD) {
            this.XYDD = XYDD;
        }

        public String getDSH() {
            return DSH;
        }

        public void setDSH(String DSH) {
            this.DSH = DSH;
        }

        public String getDFK() {
            return DFK;
        }

        public void setDFK(String DFK) {
            this.DFK = DFK;
        }

        public String getDPJ() {
            return DPJ;
        }

        public void setDPJ(String DPJ) {
            this.DPJ = DPJ;
        }

        public String getSHTHH() {
            return SHTHH;
        }

        public void setSHTHH(String SHTHH) {
            this.SHTHH = SHTHH;
        }
    }
}
