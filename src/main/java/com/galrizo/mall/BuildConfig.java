package com.galrizo.mall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galrizo.mall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "common";
  public static final int VERSION_CODE = 20002;
  public static final String VERSION_NAME = "2.0.2";
  public static final boolean ENABLE_DEBUG = false;
}
