package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * An uploaded picture: result "success" and the path the server stored it under.
 */
public class UploadImageBean extends BaseBean implements Serializable {
    private String result;
    private String DEVICEPHOTO;

    public String getResult() {
        return result;
    }

    public String getDEVICEPHOTO() {
        return DEVICEPHOTO;
    }
}
