/*
 * Holds a list of rows in resultList. Each MiniBaseBean carries ids, title, author, summary,
 * image, type and count fields as Strings. The row omits the WZNR, WKZT and IS_MEMORY fields found
 * in MiniDetailBean's record, and it is a separate class, so nothing converts a row into a detail.
 * MiniBaseBean is static and can be created directly.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class MiniListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1783961488248838068L;

    /**
     * Null until set. An unset list is not an empty one, so both cases must be handled before
     * iterating.
     */
    private List<MiniBaseBean> resultList;

    public List<MiniBaseBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MiniBaseBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested class, so new MiniListBean.MiniBaseBean() works without an outer instance.
     * Serializing a row writes only its own fields, not a MiniListBean.
     */
    public static class MiniBaseBean implements Serializable{
        private String ARTICLE_ID;//宣传id


        private String CJR_ID;//创建人id

        private String BT;//标题

        private String ZZ;//作者

        private String ZY;//摘要

        private String ZYTP;//摘要图片

        /**
         * Stored as text, so the listed codes are matched as "1", "2" and "3". Any other value
         * passes through the setter unchanged.
         */
        private String LX;//类型  1会员常见问题&平台写给客户的一封信 2经验分享 3从业者的坚持

        /**
         * DZZS, LYZS and YDZS hold counts as text. Integer.parseInt("3") yields 3, while null or
         * non-numeric text throws.
         */
        private String DZZS;//点赞总数

        private String LYZS;//留言总数

        private String CJSJ;//创建时间

        private String YDZS;//阅读总数

        private String ZZID;//作者id

        private String IS_MEMORY_AUTHOR;//是否是自然人回忆的作者

        private String ZZZC;//自然人回忆后台编辑传入的作者字段

        private String ISMSF;//自然人传入的作者就存ZZ 是否设置面生防窃 YES NO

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

        public String getYDZS() {
            return YDZS;
        }

        public void setYDZS(String YDZS) {
            this.YDZS = YDZS;
        }

        public String getZZZC() {
            return ZZZC;
        }

        public void setZZZC(String ZZZC) {
            this.ZZZC = ZZZC;
        }

        public String getISMSF() {
            return ISMSF;
        }

        public void setISMSF(String ISMSF) {
            this.ISMSF = ISMSF;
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
