/*
 * Wraps one record in result, a MiniDetailBaseBean whose fields are all Strings, including counts,
 * flags and timestamps. It repeats every field of MiniListBean.MiniBaseBean and adds WZNR, WKZT
 * and IS_MEMORY. The two are unrelated classes, though, so a list row cannot be passed where a
 * detail is expected, and moving data between them means copying each field. MiniDetailBaseBean is
 * a non-static inner class, so it can only be created through an enclosing MiniDetailBean.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class MiniDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;
    /**
     * Null until setResult is called, so getResult() must be null-checked before any field is
     * read.
     */
    private MiniDetailBaseBean result;

    public MiniDetailBaseBean getResult() {
        return result;
    }

    public void setResult(MiniDetailBaseBean result) {
        this.result = result;
    }

    public class MiniDetailBaseBean implements Serializable{
        private String ARTICLE_ID;//宣传id

        private String CJR_ID;//创建人id

        private String BT;//标题

        private String ZZ;//作者

        private String ZY;//摘要

        private String ZYTP;//摘要图片

        private String LX;//类型  1会员常见问题&平台写给客户的一封信

        /**
         * The counts DZZS, LYZS and YDZS are text. Integer.parseInt("12") gives 12, while null or
         * non-numeric text throws, so parse defensively.
         */
        private String DZZS;//点赞总数

        private String LYZS;//留言总数

        private String CJSJ;//创建时间

        private String WZNR;//文章内容

        /**
         * Because null is itself one of the states, test for null before comparing the text.
         * Compare with "0", "1" or "2" as strings, not numbers.
         */
        private String WKZT;//文库状态,非文库：null, 文库完成：0，文库更新：1, 文库申请：2

        /**
         * IS_MEMORY and IS_MEMORY_AUTHOR are set independently; one being set says nothing about
         * the other.
         */
        private String IS_MEMORY;//是否是自然人的回忆

        private String IS_MEMORY_AUTHOR;//是否是自然人回忆的作者

        private String ZZID;//作者id

        private String ZZZC;//自然人回忆后台编辑传入的作者字段

        /**
         * The setter does not limit the value to YES or NO, so any other text or null also reaches
         * callers.
         */
        private String ISMSF;//自然人传入的作者就存ZZ 是否设置面生防窃 YES NO

        private String YDZS;//阅读总数

        public String getYDZS() {
            return YDZS;
        }

        public void setYDZS(String YDZS) {
            this.YDZS = YDZS;
        }

        public String getISMSF() {
            return ISMSF;
        }

        public void setISMSF(String ISMSF) {
            this.ISMSF = ISMSF;
        }

        public String getZZZC() {
            return ZZZC;
        }

        public void setZZZC(String ZZZC) {
            this.ZZZC = ZZZC;
        }

        public String getIS_MEMORY_AUTHOR() {
            return IS_MEMORY_AUTHOR;
        }

        public void setIS_MEMORY_AUTHOR(String IS_MEMORY_AUTHOR) {
            this.IS_MEMORY_AUTHOR = IS_MEMORY_AUTHOR;
        }

        public String getZZID() {
            return ZZID;
        }

        public void setZZID(String ZZID) {
            this.ZZID = ZZID;
        }

        public String getIS_MEMORY() {
            return IS_MEMORY;
        }

        public void setIS_MEMORY(String IS_MEMORY) {
            this.IS_MEMORY = IS_MEMORY;
        }

        public String getWZNR() {
            return WZNR;
        }

        public void setWZNR(String WZNR) {
            this.WZNR = WZNR;
        }

        public String getWKZT() {
            return WKZT;
        }

        public void setWKZT(String WKZT) {
            this.WKZT = WKZT;
        }

        public String getARTICLE_ID() {
            return ARTICLE_ID;
        }

        public void setARTICLE_ID(String ARTICLE_ID) {
            this.ARTICLE_ID = ARTICLE_ID;
        }

        public String getCJR_ID() {
            return CJR_ID;
        }

        public void setCJR_ID(String CJR_ID) {
            this.CJR_ID = CJR_ID;
        }

        public String getBT() {
            return BT;
        }

        public void setBT(String BT) {
            this.BT = BT;
        }

        public String getZZ() {
            return ZZ;
        }

        public void setZZ(String ZZ) {
            this.ZZ = ZZ;
        }

        public String getZY() {
            return ZY;
        }

        public void setZY(String ZY) {
            this.ZY = ZY;
        }

        public String getZYTP() {
            return ZYTP;
        }

        public void setZYTP(String ZYTP) {
            this.ZYTP = ZYTP;
        }

        public String getLX() {
            return LX;
        }

        public void setLX(String LX) {
            this.LX = LX;
        }

        public String getDZZS() {
            return DZZS;
        }

        public void setDZZS(String DZZS) {
            this.DZZS = DZZS;
        }

        public String getLYZS() {
            return LYZS;
        }

        public void setLYZS(String LYZS) {
            this.LYZS = LYZS;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }
    }
}
