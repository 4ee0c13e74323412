/*
 * Carries an int push result and an order number string.
 */
package com.jalnovio.us.ui.product.bean;

public class ApplyResultBean {

    public int pushResult;
    public String orderSn;//网贷订单号

}
