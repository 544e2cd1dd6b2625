/*
 * Declares an empty class: no fields, no methods, and not Serializable.
 */
package com.galrizo.mall.bean;

public class OrderFormConfirmBean {

}
