/*
 * Static constants for the app: fixed keys and identifiers, two image file paths under external
 * storage, two short tags and a mobile-number pattern.
 */
package com.galrizo.mall.constant;

import android.os.Environment;

public class Constant {
    public static final String DIC_ATTR="912053e22050466390168058a75b5ebe";
    public static final String WX_APP_ID="YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET="YOUR_WX_APP_SECRET";
    public static final String BAIDU_PUSH_ID="YOUR_BAIDU_PUSH_ID";
    public static final String ALI_APP_ID="YOUR_ALI_APP_ID";
    public static final String PARTNERID="YOUR_PARTNER_ID";
    /**
     * Read once, when the class first loads, and FILENAME and PHOTONAME are built from it, so both
     * name fixed files at the storage root.
     */
    public static final String EXTERNAL_STORAGE_DIRECTORY= Environment.getExternalStorageDirectory().getPath();
    public static final String FILENAME = EXTERNAL_STORAGE_DIRECTORY + "/crop.png";
    public static final String PHOTONAME = EXTERNAL_STORAGE_DIRECTORY + "/galrizo.png";
    public static final String MRYF="mryf";
    public static final String JCYF="jcyf";
    /** A mobile number: 11 digits from 13x to 19x, 154 excepted. */
    public static final String PHONE_PATTERN = "^((13[0-9])|(14[0-9])|(15[^4\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
}
