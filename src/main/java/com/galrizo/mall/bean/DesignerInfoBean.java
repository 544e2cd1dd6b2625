/*
 * Holds one designer record in result, a static nested DesignerInfoBaseBean, on top of BaseBean.
 * The record has the same String fields as DesignerListBean.DesignerBaseBean plus DZSL, YDSL and
 * isgz, but the two classes are unrelated types, so moving data between them means copying field
 * by field. Because it is static, the nested record can be created and serialized without a
 * DesignerInfoBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class DesignerInfoBean extends BaseBean implements Serializable{
    /**
     * With an explicit version number the JVM does not compute one from the class shape, so adding
     * or removing a field does not by itself make older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until setResult runs; getResult returns that same stored reference.
     */
    private DesignerInfoBaseBean result;

    public DesignerInfoBaseBean getResult() {
        return result;
    }

    public void setResult(DesignerInfoBaseBean result) {
        this.result = result;
    }

    public static class DesignerInfoBaseBean implements Serializable {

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
        /**
         * DZSL and YDSL are Strings like the rest, so a caller that reads them as numbers must
         * parse them and handle null when unset.
         */
        private String DZSL;
        private String YDSL;
        /**
         * Lower-case unlike its neighbours, so its accessors are getIsgz/setIsgz; it is a String
         * rather than a boolean, so any check on it is a string comparison, and it is null when
         * never set.
         */
        private String isgz;

        public String getIsgz() {
            return isgz;
        }

        public void setIsgz(String isgz) {
            this.isgz = isgz;
        }

        public String getDZSL() {
            return DZSL;
        }

        public void setDZSL(String DZSL) {
            this.DZSL = DZSL;
        }

        public String getYDSL() {
            return YDSL;
        }

        public void setYDSL(String YDSL) {
            this.YDSL = YDSL;
        }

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
