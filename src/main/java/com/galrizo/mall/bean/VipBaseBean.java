/*
 * Wraps one VIP record in result, an inner VipInfoBaseBean with six String fields. getResult
 * returns null until set, and the record's getters return values exactly as stored, so flags and
 * levels need string comparison or parsing by the caller.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * VIP基础信息
 */
public class VipBaseBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1783961488248838068L;
    /**
     * result
     */
    private VipInfoBaseBean result;

    public VipInfoBaseBean getResult() {
        return result;
    }

    public void setResult(VipInfoBaseBean result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing VipBaseBean.
     */
    public class VipInfoBaseBean implements Serializable {
        //Vip的编号   VIP_CODE
        //VIP_ID
        //赠送的订单id GRATUITY_ORDER_ID
        //VIP级别       VIP_ORDER
        //是否使用过   ZG(true是未使用，false是使用了)
        //VIP_CARD_ID  VIP卡号
        private String VIP_CODE;
        private String VIP_ID;
        private String GRATUITY_ORDER_ID;
        /**
         * The level is text. Parse it before comparing levels, since "10" sorts before "2" as
         * strings.
         */
        private String VIP_ORDER;
        /**
         * A String, not a boolean. "true".equals(getZG()) is true only for the unused state and is
         * false for null or any other text.
         */
        private String ZG;
        private String VIP_CARD_ID;

        public String getVIP_CODE() {
            return VIP_CODE;
        }

        public void setVIP_CODE(String VIP_CODE) {
            this.VIP_CODE = VIP_CODE;
        }

        public String getVIP_ID() {
            return VIP_ID;
        }

        public void setVIP_ID(String VIP_ID) {
            this.VIP_ID = VIP_ID;
        }

        public String getVIP_ORDER() {
            return VIP_ORDER;
        }

        public void setVIP_ORDER(String VIP_ORDER) {
            this.VIP_ORDER = VIP_ORDER;
        }

        public String getZG() {
            return ZG;
        }

        public void setZG(String ZG) {
            this.ZG = ZG;
        }

        public String getGRATUITY_ORDER_ID() {
            return GRATUITY_ORDER_ID;
        }

        public void setGRATUITY_ORDER_ID(String GRATUITY_ORDER_ID) {
            this.GRATUITY_ORDER_ID = GRATUITY_ORDER_ID;
        }

        public String getVIP_CARD_ID() {
            return VIP_CARD_ID;
        }

        public void setVIP_CARD_ID(String VIP_CARD_ID) {
            this.VIP_CARD_ID = VIP_CARD_ID;
        }
    }
}
