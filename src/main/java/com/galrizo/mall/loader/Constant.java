/*
 * Holds shared string constants: three date-time patterns that differ only in their separators,
 * plus a name and a key for stored parameters.
 */
package com.galrizo.mall.loader;

public class Constant {

    public static final String TIME_FORMAT_01 = "yyyy:MM:dd:HH:mm:ss";
    public static final String TIME_FORMAT_02 = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_03 = "yyyy年MM月dd日HH时mm分ss秒";

    /** sp Param Start */
    public static final String SP_NAME = "Phoenix";
    public static final String SP_DOWNLOAD_PATH = "download.path";
    /** sp Param End */

}
