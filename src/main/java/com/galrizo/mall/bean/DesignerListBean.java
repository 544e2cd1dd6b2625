/*
 * Carries a list of designers in resultList, each a static nested DesignerBaseBean of seventeen
 * String fields, on top of BaseBean. The list is stored and returned by reference with no copy, so
 * callers that add or remove through getResultList change this bean. Because the class is static,
 * items can be built on their own as new DesignerListBean.DesignerBaseBean(). Every field starts
 * null until its setter runs.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerListBean extends BaseBean implements Serializable{
    /**
     * Fixed serialVersionUID; it only has to stay stable for this class, so change it only when
     * serialized forms of this class must be rejected.
     */
    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until setResultList is called; the class sets no empty-list default.
     */
    private List<DesignerBaseBean> resultList;

    public List<DesignerBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<DesignerBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Same fields as DesignerInfoBean.DesignerInfoBaseBean minus DZSL, YDSL and isgz, yet a
     * separate type, so a list item cannot be passed where the info record is expected.
     */
    public static class DesignerBaseBean implements Serializable {

        /**
         * Accessor names mirror these upper-case field names exactly, so renaming one side alone
         * breaks callers that use the other.
         */
        private String DESIGNER_ID;
        private String BRAND;
        private String NAME;
        private String SEX;
        private String ZY;
        private String BYYX;
        private String SSGS;
        private String SJLN;
        private String HDJX;
        private String JDCP;
        private String CSRQ;
        private String GJ;
        private String XXJS;
        private String SJXTX;
        private String DD;
        private String QSZ;
        private String FM;

        public String getDESIGNER_ID() {
            return DESIGNER_ID;
        }

        public void setDESIGNER_ID(String DESIGNER_ID) {
            this.DESIGNER_ID = DESIGNER_ID;
        }

        public String getBRAND() {
            return BRAND;
        }

        public void setBRAND(String BRAND) {
            this.BRAND = BRAND;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getZY() {
            return ZY;
        }

        public void setZY(String ZY) {
            this.ZY = ZY;
        }

        public String getBYYX() {
            return BYYX;
        }

        public void setBYYX(String BYYX) {
            this.BYYX = BYYX;
        }

        public String getSSGS() {
            return SSGS;
        }

        public void setSSGS(String SSGS) {
            this.SSGS = SSGS;
        }

        public String getSJLN() {
            return SJLN;
        }

        public void setSJLN(String SJLN) {
            this.SJLN = SJLN;
        }

        public String getHDJX() {
            return HDJX;
        }

        public void setHDJX(String HDJX) {
            this.HDJX = HDJX;
        }

        public String getJDCP() {
            return JDCP;
        }

        public void setJDCP(String JDCP) {
            this.JDCP = JDCP;
        }

        public String getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(String CSRQ) {
            this.CSRQ = CSRQ;
        }

        public String getGJ() {
            return GJ;
        }

        public void setGJ(String GJ) {
            this.GJ = GJ;
        }

        public String getXXJS() {
            return XXJS;
        }

        public void setXXJS(String XXJS) {
            this.XXJS = XXJS;
        }

        public String getSJXTX() {
            return SJXTX;
        }

        public void setSJXTX(String SJXTX) {
            this.SJXTX = SJXTX;
        }

        public String getDD() {
            return DD;
        }

        public void setDD(String DD) {
            this.DD = DD;
        }

        public String getQSZ() {
            return QSZ;
        }

        public void setQSZ(String QSZ) {
            this.QSZ = QSZ;
        }

        public String getFM() {
            return FM;
        }

        public void setFM(String FM) {
            this.FM = FM;
        }
    }
}
