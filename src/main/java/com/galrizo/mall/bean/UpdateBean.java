package com.galrizo.mall.bean;

import java.io.Serializable;

/**
 * The version check's answer; no screen reads it.
 */
public class UpdateBean implements Serializable {
}
