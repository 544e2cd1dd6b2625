/*
 * Answer to the server's WeChat prepay request. Next to BaseBean's resultCode and message, it
 * carries its own code and a nested response with the payment request fields. The fields have
 * getters only, so they are filled from JSON keys of the same names, and a rename breaks that
 * mapping.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * The server's WeChat prepay order: code "0" when it is made, and the fields of the PayReq.
 */
public class WxPayBean extends BaseBean implements Serializable {
    private String code;
    private WxPayBaseBean response;

    public String getCode() {
        return code;
    }

    public WxPayBaseBean getResponse() {
        return response;
    }

    /**
     * All six values are kept exactly as the server sends them, as strings, the timestamp
     * included; nothing here changes or checks them.
     */
    public static class WxPayBaseBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
