/*
 * Holds a list of WithdrawBaseBean entries, each storing five String fields behind getter and
 * setter pairs, with no parsing or checks.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现列表
 */

public class WithdrawListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1783961488248838068L;
    private List<WithdrawBaseBean> resultList;

    /**
     * Returns the stored list itself, or null before setResultList.
     */
    public List<WithdrawBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<WithdrawBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Non-static inner class with no serialVersionUID of its own. Creating one needs an enclosing
     * WithdrawListBean, each entry keeps a reference to it, and its computed version id changes
     * whenever its members change.
     */
    public class WithdrawBaseBean implements Serializable{
        private String TXJE;
        private String TXSQSJ;
        private String ZHBZH;
        private String ZHBXM;
        private String TXZT;

        public String getTXJE() {
            return TXJE;
        }

        public void setTXJE(String TXJE) {
            this.TXJE = TXJE;
        }

        public String getTXSQSJ() {
            return TXSQSJ;
        }

        public void setTXSQSJ(String TXSQSJ) {
            this.TXSQSJ = TXSQSJ;
        }

        public String getZHBZH() {
            return ZHBZH;
        }

        public void setZHBZH(String ZHBZH) {
            this.ZHBZH = ZHBZH;
        }

        public String getZHBXM() {
            return ZHBXM;
        }

        public void setZHBXM(String ZHBXM) {
            this.ZHBXM = ZHBXM;
        }

        public String getTXZT() {
            return TXZT;
        }

        public void setTXZT(String TXZT) {
            this.TXZT = TXZT;
        }
    }
}
