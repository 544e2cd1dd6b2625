/*
 * Holds a list in resultList of HomeFomOrderBaseBean records, each with ten String fields such as
 * MEETNAME, KSSJ, JSSJ and ORDERMEETING_ID. Unlike the item types of the other list beans, each
 * record itself extends BaseBean, so it carries every BaseBean member in addition to its own. The
 * record class is inner (non-static), so records are created as outerBean.new
 * HomeFomOrderBaseBean(), and serializing one also writes its enclosing list bean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFomOrderListBean extends BaseBean implements Serializable{
    /**
     * Fixed version id; keep it unchanged for as long as stored or transmitted serialized forms of
     * this class must stay readable.
     */
    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until setResultList runs; the list passed in is kept as is, so later edits to it by the
     * caller show here.
     */
    private List<HomeFomOrderBaseBean> resultList;

    public List<HomeFomOrderBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<HomeFomOrderBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Each record is both a BaseBean and an inner instance, so it holds its own BaseBean state
     * separate from the enclosing list bean's.
     */
    public class HomeFomOrderBaseBean extends BaseBean implements Serializable {

        private String BRAND_INFO;
        private String BRAND_INFO_ID;
        private String MEETNAME;
        private String SFJY;
        private String KSSJ;
        private String JSSJ;
        private String CJSJ;
        private String BPIC;
        private String NPIC;
        private String ORDERMEETING_ID;
        /**
         * Every field is a String with no default, so unset ones read as null, and ordering these
         * values compares text unless the caller parses them first.
         */
        public String getBRAND_INFO() {
            return BRAND_INFO;
        }

        public void setBRAND_INFO(String BRAND_INFO) {
            this.BRAND_INFO = BRAND_INFO;
        }

        public String getMEETNAME() {
            return MEETNAME;
        }

        public void setMEETNAME(String MEETNAME) {
            this.MEETNAME = MEETNAME;
        }

        public String getSFJY() {
            return SFJY;
        }

        public void setSFJY(String SFJY) {
            this.SFJY = SFJY;
        }

        public String getJSSJ() {
            return JSSJ;
        }

        public void setJSSJ(String JSSJ) {
            this.JSSJ = JSSJ;
        }

        public String getKSSJ() {
            return KSSJ;
        }

        public void setKSSJ(String KSSJ) {
            this.KSSJ = KSSJ;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }


        public String getBRAND_INFO_ID() {
            return BRAND_INFO_ID;
        }

        public void setBRAND_INFO_ID(String BRAND_INFO_ID) {
            this.BRAND_INFO_ID = BRAND_INFO_ID;
        }

        public String getBPIC() {
            return BPIC;
        }

        public void setBPIC(String BPIC) {
            this.BPIC = BPIC;
        }

        public String getNPIC() {
            return NPIC;
        }

        public void setNPIC(String NPIC) {
            this.NPIC = NPIC;
        }

        public String getORDERMEETING_ID() {
            return ORDERMEETING_ID;
        }

        public void setORDERMEETING_ID(String ORDERMEETING_ID) {
            this.ORDERMEETING_ID = ORDERMEETING_ID;
        }
    }
}
