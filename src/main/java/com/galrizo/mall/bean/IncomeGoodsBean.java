/*
 * Serializable class that declares only its fixed serialVersionUID and no data.
 */
package com.galrizo.mall.bean;

import java.io.Serializable;

public class IncomeGoodsBean implements Serializable{

    private static final long serialVersionUID = 1783961488248838068L;

}
