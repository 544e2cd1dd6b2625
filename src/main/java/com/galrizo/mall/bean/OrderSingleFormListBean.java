/*
 * Carries a list of orders for display: resultList holds one OrderSingleBaseBean per order, and
 * each of those pairs an OrderBaseBean header with a list of OrderSingleProductBaseBean rows.
 * Every value is stored as a String and returned exactly as set, so prices and quantities must be
 * parsed by whoever uses them. OrderSingleBaseBean is a static nested class. The product and
 * header classes are inner classes, so each of their instances is bound to an enclosing
 * OrderSingleFormListBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表的封装信息结构，
 * Serializable接口可以实现类的序列化
 */
public class OrderSingleFormListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1783961488248838068L;
    /**
     * Null until setResultList is called; the getter returns the same list reference, so changes
     * made through it show up in this bean.
     */
    private List<OrderSingleBaseBean> resultList;

    public List<OrderSingleBaseBean> getResultList() {
        return resultList;
    }
    public void setResultList(List<OrderSingleBaseBean> resultList) {
        this.resultList = resultList;
    }
    /**
     * Static, so it can be created without an outer bean; orderObj and ordproList are set
     * separately and either may be null or empty on its own.
     */
    public static class OrderSingleBaseBean implements Serializable{
        private OrderBaseBean orderObj;
        private List<OrderSingleProductBaseBean> ordproList;

        public OrderBaseBean getOrderObj() {
            return orderObj;
        }

        public void setOrderObj(OrderBaseBean orderObj) {
            this.orderObj = orderObj;
        }

        public List<OrderSingleProductBaseBean> getOrdproList() {
            return ordproList;
        }

        public void setOrdproList(List<OrderSingleProductBaseBean> ordproList) {
            this.ordproList = ordproList;
        }
    }
    /**
     * Non-static, so an instance has to be built as outer.new OrderSingleProductBaseBean(), and
     * Java serialization of one also writes out the enclosing bean it points to.
     */
    public class OrderSingleProductBaseBean implements Serializable{
        private String PRICE;//供货价
        private String PNAME;//商品编号
        private String PNUM;//数量
        private String CPTX;//商品的颜色和尺码
        private String RESERVEPRODUCT_ID;
        private String COLOR;
        private String ASIZE;
        private String ACOUNT;
        /**
         * COS and INPRICE sit alongside PRICE as three independent strings; nothing here works out
         * one from another or checks that they agree.
         */
        private String COS;//成交价格
        private String INPRICE;//商品原价


        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        /**
         * PRODUCTNAME is a separate field from PNAME; setting one never changes the other.
         */
        private String PRODUCTNAME;

        public String getPRODUCTNAME() {
            return PRODUCTNAME;
        }

        public void setPRODUCTNAME(String PRODUCTNAME) {
            this.PRODUCTNAME = PRODUCTNAME;
        }

        public String getPNAME() {

            return PNAME;
        }

        public void setPNAME(String PNAME) {
            this.PNAME = PNAME;
        }

        public String getPNUM() {
            return PNUM;
        }

        public void setPNUM(String PNUM) {
            this.PNUM = PNUM;
        }

        public String getCPTX() {
            return CPTX;
        }

        public void setCPTX(String CPTX) {
            this.CPTX = CPTX;
        }

        public String getRESERVEPRODUCT_ID() {
            return RESERVEPRODUCT_ID;
        }

        public void setRESERVEPRODUCT_ID(String RESERVEPRODUCT_ID) {
            this.RESERVEPRODUCT_ID = RESERVEPRODUCT_ID;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public String getASIZE() {
            return ASIZE;
        }

        public void setASIZE(String ASIZE) {
            this.ASIZE = ASIZE;
        }

        public String getACOUNT() {
            return ACOUNT;
        }

        public void setACOUNT(String ACOUNT) {
            this.ACOUNT = ACOUNT;
        }

        public String getCOS() {
            return COS;
        }

        public void setCOS(String COS) {
            this.COS = COS;
        }

        public String getINPRICE() {
            return INPRICE;
        }

        public void setINPRICE(String INPRICE) {
            this.INPRICE = INPRICE;
        }
    }
    /**
     * Also an inner class, so the same enclosing-instance rule applies; RORDER_ID and BZ stay null
     * until set.
     */
    public class OrderBaseBean implements Serializable{
        private String RORDER_ID;
        private String BZ;

        public String getRORDER_ID() {
            return RORDER_ID;
        }

        public void setRORDER_ID(String RORDER_ID) {
            this.RORDER_ID = RORDER_ID;
        }

        public String getBZ() {
            return BZ;
        }

        public void setBZ(String BZ) {
            this.BZ = BZ;
        }
    }
}
