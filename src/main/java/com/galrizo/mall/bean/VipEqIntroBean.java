/*
 * Wraps one text value, WZNR, inside a non-static inner VipEqIntroBaseBean held in result. Both
 * result and WZNR are null until set, so a reader checks each before use.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

//VIP权益详情
public class VipEqIntroBean extends BaseBean implements Serializable {
    /**
     * result
     */
    private VipEqIntroBaseBean result;

    public VipEqIntroBaseBean getResult() {
        return result;
    }

    public void setResult(VipEqIntroBaseBean result) {
        this.result = result;
    }

    public class VipEqIntroBaseBean implements Serializable {

        /**
         * WZNR
         */
        private String WZNR;

        public String getWZNR() {
            return WZNR;
        }

        public void setWZNR(String WZNR) {
            this.WZNR = WZNR;
        }
    }

}
