package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * What every answer of the server holds: resultCode ("1" success, "3" success on a list's last
 * page) and message.
 */
public class BaseBean implements Serializable {
    private String resultCode;
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
