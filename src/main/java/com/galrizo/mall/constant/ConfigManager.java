/*
 * Holds two mutable static values shared across the app: a bitmap and a product number.
 */
package com.galrizo.mall.constant;

import android.graphics.Bitmap;

/***
 * Description:配置管理类
 */

public class ConfigManager {
    public static Bitmap BMP;
    public static String PRODUCT_NUMBER = "1";
}
