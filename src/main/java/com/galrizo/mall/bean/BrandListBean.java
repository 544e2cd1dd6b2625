/*
 * Carries a list of brand records beside BaseBean data. Each record has the same properties as the
 * record in BrandBean except IS_MEMORY, and refers to images through an ImageBean type declared in
 * this file. Records and images are non-static inner classes, so each element holds a reference to
 * the enclosing BrandListBean, and serializing any element also serializes that whole bean,
 * including its list.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;
import java.util.List;

public class BrandListBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 1783961488248838068L;
	/**
	 * Null until set; the getter returns this same list, so adding or removing items through it
	 * changes the bean.
	 */
	private List<BrandBaseBean> resultList;

    public List<BrandBaseBean> getResultList() {

        return resultList;
    }

    public void setResultList(List<BrandBaseBean> resultList) {

        this.resultList = resultList;
    }

    /**
     * As an inner class, each record can only be created as outer.new BrandBaseBean(), which ties
     * it to one BrandListBean. It has no serialVersionUID of its own.
     */
    public class BrandBaseBean implements Serializable {
    	
  		
        private String GXSJ; // 更新时间
        
        /**
         * Held by reference like resultList; an empty list and null are both passed through
         * unchanged.
         */
        private List<ImageBean> SCROLL_IMG; // 品牌头像
        
        private String BRAND_INFO_ID; // id
        
        private String REGTIME; // 注册时间
        
        private String CJSJ; // 创建时间
        
        private String CH_NAME; // 中文名
        
        private String FOUNDER; // 创始人
        
        /**
         * A single image that is null when not set, so read its PATH only after checking it.
         */
        private ImageBean LOGO;
        
        private List<ImageBean> INTRO_IMG;
        
        private String REMARK;
        
        private String SCOPE;
        
        private String	NATIONALITY;
        
        private String CONTENT;
        
        private String WEBSITE;
        
        /**
         * Like every other property here, it is a plain String with no checks on set or get.
         */
        private String CORP;

        public String	getCORP() {

            return CORP;
        }

        public void setCORP(String CORP) {

            this.CORP = CORP;
        }
        
        public String	getCONTENT() {

            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {

            this.CONTENT = CONTENT;
        }
        
        public String	getNATIONALITY() {

            return NATIONALITY;
        }

        public void setNATIONALITY(String NATIONALITY) {

            this.NATIONALITY = NATIONALITY;
        }
        
        public String getCJSJ() {

            return CJSJ;
        }

        public void setCJSJ(String CJSJ) {

            this.CJSJ = CJSJ;
        }
        public List<ImageBean> getSCROLL_IMG() {

            return SCROLL_IMG;
        }

        public void setSCROLL_IMG(List<ImageBean> SCROLL_IMG) {

            this.SCROLL_IMG = SCROLL_IMG;
        }

        public String	getSCOPE() {

            return SCOPE;
        }

        public void setSCOPE(String SCOPE) {

            this.SCOPE = SCOPE;
        }

        public ImageBean getLOGO() {

            return LOGO;
        }

        public void setLOGO(ImageBean LOGO) {

            this.LOGO = LOGO;
        }

        public String getGXSJ() {

            return GXSJ;
        }

        public void setGXSJ(String GXSJ) {

            this.GXSJ = GXSJ;
        }

        public String getBRAND_INFO_ID() {

            return BRAND_INFO_ID;
        }

        public void setBRAND_INFO_ID(String BRAND_INFO_ID) {

            this.BRAND_INFO_ID = BRAND_INFO_ID;
        }

        public String getREGTIME() {

            return REGTIME;
        }

        public void setREGTIME(String REGTIME) {

            this.REGTIME = REGTIME;
        }

        public List<ImageBean> getINTRO_IMG() {

            return INTRO_IMG;
        }

        public void setINTRO_IMG(List<ImageBean> INTRO_IMG) {

            this.INTRO_IMG = INTRO_IMG;
        }

        public String getCH_NAME() {

            return CH_NAME;
        }

        public void setCH_NAME(String CH_NAME) {

            this.CH_NAME = CH_NAME;
        }

        public String getFOUNDER() {

            return FOUNDER;
        }

        public void setFOUNDER(String FOUNDER) {

            this.FOUNDER = FOUNDER;
        }

        public String getREMARK() {

            return REMARK;
        }

        public void setREMARK(String REMARK) {

            this.REMARK = REMARK;
        }

        public String getWEBSITE() {

            return WEBSITE;
        }

        public void setWEBSITE(String WEBSITE) {

            this.WEBSITE = WEBSITE;
        }

    }
    /**
     * Has the same four String fields as BrandBean.ImageBean yet is a separate type, and as an
     * inner class it is bound to an enclosing BrandListBean.
     */
    public class ImageBean implements Serializable{
    	
    	
    	private String PATH;
    	
    	private String  BRAND_IMG_ID;
    	
    	private String GXSJ;
    	
    	/**
    	 * Stored as text, and this class enforces no fixed set of values for it.
    	 */
    	private String TYPE;

		public String getPATH() {
		
			return PATH;
		}

		public void setPATH(String PATH) {
		
			this.PATH = PATH;
		}

		public String getBRAND_IMG_ID() {
		
			return BRAND_IMG_ID;
		}

		public void setBRAND_IMG_ID(String BRAND_IMG_ID) {
		
			this.BRAND_IMG_ID = BRAND_IMG_ID;
		}

		public String getGXSJ() {
		
			return GXSJ;
		}

		public void setGXSJ(String GXSJ) {
		
			this.GXSJ = GXSJ;
		}

		public String getTYPE() {
		
			return TYPE;
		}

		public void setTYPE(String TYPE) {
		
			this.TYPE = TYPE;
		}
    	
    	
    }
}
