/*
 * Wraps one order result in result, an OrderAddBaseBean holding five Strings for payment method,
 * totals and order numbers. The row class is static, so it can be built without an OrderAddBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class OrderAddBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    private OrderAddBaseBean result;

    public OrderAddBaseBean getResult() {
        return result;
    }

    public void setResult(OrderAddBaseBean result) {
        this.result = result;
    }

    public static class OrderAddBaseBean implements Serializable{

            private String payType;//支付方式

            /**
             * Independent of total: setTotal never changes yf, and both are text, so comparing
             * them means parsing first. For example, new BigDecimal("108.00").subtract(new
             * BigDecimal("100.00")) is 8.00.
             */
            private String yf;//合计+运费

            private String ords;//订单号

            private String total;//合计

            private String zfdh;//总订单号（支付单号）

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getYf() {
            return yf;
        }

        public void setYf(String yf) {
            this.yf = yf;
        }

        public String getOrds() {
            return ords;
        }

        public void setOrds(String ords) {
            this.ords = ords;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getZfdh() {
            return zfdh;
        }

        public void setZfdh(String zfdh) {
            this.zfdh = zfdh;
        }
    }

}
