/*
 * Carries a list of actor entries beside BaseBean data. Each entry is a static nested class with
 * four text properties, so an entry can be built without an ActorListBean instance.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class ActorListBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1783961488248838068L;
	/**
	 * The getter returns this same list object and the setter stores the caller's list directly,
	 * so edits made on either side are shared; it is null until set.
	 */
	private List<ActorBaseBean> resultList;

    public List<ActorBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ActorBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static and Serializable but with no serialVersionUID of its own, so the runtime derives one
     * from the class shape, and any field change alters it.
     */
    public static class ActorBaseBean implements Serializable {

		private String SUSER_ID;
        private String NAME;
        private String AVATAR;
        private String WKH;

        public String getSUSER_ID() {
            return SUSER_ID;
        }

        public void setSUSER_ID(String SUSER_ID) {
            this.SUSER_ID = SUSER_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getAVATAR() {
            return AVATAR;
        }

        public void setAVATAR(String AVATAR) {
            this.AVATAR = AVATAR;
        }

        public String getWKH() {
            return WKH;
        }

        public void setWKH(String WKH) {
            this.WKH = WKH;
        }
    }
}
