/*
 * Answer to the server's Alipay order request. Next to the resultCode and message inherited from
 * BaseBean, it carries its own code and a nested response holding the order parameters and their
 * signature. None of the fields has a setter; with the Gson converter that Api registers, each
 * field is filled from the JSON key of the same name, so renaming a field breaks that mapping.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * The server's Alipay order: code "0" when it is made, and the order's parameters with their sign.
 */
public class AliPayBean extends BaseBean implements Serializable {
    private String code;
    private AliPayBaseBean response;

    public String getCode() {
        return code;
    }

    public AliPayBaseBean getResponse() {
        return response;
    }

    /**
     * Holds the order parameters as the server returns them, all as strings, timestamp included,
     * together with sign and sign_type; this class never changes or checks them.
     */
    public static class AliPayBaseBean implements Serializable {
        private String app_id;
        private String method;
        private String charset;
        private String sign_type;
        private String timestamp;
        private String version;
        private String notify_url;
        private String biz_content;
        private String sign;

        public String getApp_id() {
            return app_id;
        }

        public String getMethod() {
            return method;
        }

        public String getCharset() {
            return charset;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getVersion() {
            return version;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getBiz_content() {
            return biz_content;
        }

        public String getSign() {
            return sign;
        }
    }
}
