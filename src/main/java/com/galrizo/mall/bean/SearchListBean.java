/*
 * Carries a search result with two kinds of hits, products and articles, each in its own list of
 * String-field records. The lists are independent: either may be null or empty while the other has
 * entries, so callers check both. Both record classes are non-static inner classes, so each
 * instance is tied to an enclosing SearchListBean, and plain construction needs one, as in
 * outer.new ProductBaseBean().
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class SearchListBean extends BaseBean implements Serializable {
    /**
     * Versions only the outer class. The inner classes declare none, so theirs is computed from
     * their structure and changes when a field or method is added.
     */
    private static final long serialVersionUID = 1783961488248838068L;
    /**
     * products
     * articles
     */
    private List<ProductBaseBean> products;
    private List<ArticalBaseBean> articles;

    /**
     * Returns the stored list reference; it is null if nothing set it.
     */
    public List<ProductBaseBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBaseBean> products) {
        this.products = products;
    }

    public List<ArticalBaseBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticalBaseBean> articles) {
        this.articles = articles;
    }

    /**
     * 商品
     */
    public class ProductBaseBean implements Serializable {
        /**
         * A reduced product record with five fields. It shares its simple name with
         * ProductListBean.ProductBaseBean but is a different type, so an import must name the
         * right outer class.
         */
        private String CPZP; //封面
        /**
         * Price as text; parse it before any arithmetic or numeric sort.
         */
        private String PRICE; //价格
        private String PRONAME; //简洁名
        private String PRODUCT_ID; //id
        private String CPFBT; //副标题

        public String getCPZP() {
            return CPZP;
        }

        public void setCPZP(String CPZP) {
            this.CPZP = CPZP;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getPRONAME() {
            return PRONAME;
        }

        public void setPRONAME(String PRONAME) {
            this.PRONAME = PRONAME;
        }

        public String getCPFBT() {
            return CPFBT;
        }

        public void setCPFBT(String CPFBT) {
            this.CPFBT = CPFBT;
        }
    }

    /**
     * 文章
     */
    public class ArticalBaseBean implements Serializable {
        /**
         * Every article field is a String, including counts such as DZZS and LYZS. Sorting by them
         * needs numeric parsing, since string order puts "10" before "9".
         */
        private String ZZ;  //作者
        private String DZZS;   //点赞数
        private String LX;   //类型
        private String BT;  //标题
        private String ARTICLE_ID; //ID
        private String ZZZC;  //作者主页
        private String ZY;   //作者专业
        /**
         * Compare with "1".equals(getISMSF()); this is also false for null, which then counts the
         * same as "0".
         */
        private String ISMSF; //是否默认封面（1是0否）
        /**
         * A text timestamp. Ordering by it as a string is chronological only if the source uses a
         * fixed-width format.
         */
        private String CJSJ;  //创建时间
        private String LYZS;   //留言数量
        private String ZYTP;    //资源图片
        private String GXSJ;
        private String CJR_ID;

        public String getGXSJ() {
            return GXSJ;
        }

        public void setGXSJ(String GXSJ) {
            this.GXSJ = GXSJ;
        }

        public String getCJR_ID() {
            return CJR_ID;
        }

        public void setCJR_ID(String CJR_ID) {
            this.CJR_ID = CJR_ID;
        }

        public String getZZ() {
            return ZZ;
        }

        public void setZZ(String ZZ) {
            this.ZZ = ZZ;
        }

        public String getDZZS() {
            return DZZS;
        }

        public void setDZZS(String DZZS) {
            this.DZZS = DZZS;
        }

        public String getLX() {
            return LX;
        }

        public void setLX(String LX) {
            this.LX = LX;
        }

        public String getBT() {
            return BT;
        }

        public void setBT(String BT) {
            this.BT = BT;
        }

        public String getARTICLE_ID() {
            return ARTICLE_ID;
        }

        public void setARTICLE_ID(String ARTICLE_ID) {
            this.ARTICLE_ID = ARTICLE_ID;
        }

        public String getZZZC() {
            return ZZZC;
        }

        public void setZZZC(String ZZZC) {
            this.ZZZC = ZZZC;
        }

        public String getZY() {
            return ZY;
        }

        public void setZY(String ZY) {
            this.ZY = ZY;
        }

        public String getISMSF() {
            return ISMSF;
        }

        public void setISMSF(String ISMSF) {
            this.ISMSF = ISMSF;
        }

        public String getCJSJ() {
            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {
            this.CJSJ = CJSJ;
        }

        public String getLYZS() {
            return LYZS;
        }

        public void setLYZS(String LYZS) {
            this.LYZS = LYZS;
        }

        public String getZYTP() {
            return ZYTP;
        }

        public void setZYTP(String ZYTP) {
            this.ZYTP = ZYTP;
        }
    }
}
