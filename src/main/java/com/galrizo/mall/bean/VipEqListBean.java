/*
 * Holds a list of VIP privilege entries. Each is a non-static inner VipEqListBaseBean whose id,
 * active flag, level, icon and name are Strings. The list is returned by reference and nothing
 * here sorts, filters or validates it, so display order is the order supplied.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

//VIP专区权益列表
public class VipEqListBean extends BaseBean implements Serializable {

    /**
     * resultList
     */
    private List<VipEqListBaseBean> resultList;

    public List<VipEqListBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<VipEqListBaseBean> resultList) {
        this.resultList = resultList;
    }

    public class VipEqListBaseBean implements Serializable {
        /**
         * VIP_PRIVILEGE_ID
         * ACTIVE    (是否点亮0 点亮 1 不点亮)
         * VIP              权益等级
         * IMG1         权益图标
         * NAME           权益介绍
         */
        private String VIP_PRIVILEGE_ID;
        /**
         * A check reads "0".equals(getACTIVE()). A null value then falls to the not-lit case.
         */
        private String ACTIVE;
        /**
         * The level is text; parse it before any numeric comparison.
         */
        private String VIP;
        private String IMG1;
        private String NAME;

        public String getVIP_PRIVILEGE_ID() {
            return VIP_PRIVILEGE_ID;
        }

        public void setVIP_PRIVILEGE_ID(String VIP_PRIVILEGE_ID) {
            this.VIP_PRIVILEGE_ID = VIP_PRIVILEGE_ID;
        }

        public String getACTIVE() {
            return ACTIVE;
        }

        public void setACTIVE(String ACTIVE) {
            this.ACTIVE = ACTIVE;
        }

        public String getVIP() {
            return VIP;
        }

        public void setVIP(String VIP) {
            this.VIP = VIP;
        }

        public String getIMG1() {
            return IMG1;
        }

        public void setIMG1(String IMG1) {
            this.IMG1 = IMG1;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
