/*
 * Scales an integer image dimension by a caller-supplied rate, e.g. width 200 at rate 1.5 gives
 * 300.0.
 */
package com.galrizo.mall.utils;

/**
 * 适配管理
 *
 */
public class AdapterUtils {

    public static double getImageWidth(double wRate,int imgWidth){
        return imgWidth * wRate;
    }

    public static double getImageHeight(double hRate,int imgHeight){
        return imgHeight * hRate;
    }
}
