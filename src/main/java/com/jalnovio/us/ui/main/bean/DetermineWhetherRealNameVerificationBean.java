/*
 * Wraps one int real-name flag that both presenters' checkRealName callbacks receive and pass on
 * to their views.
 */
package com.jalnovio.us.ui.main.bean;

public class DetermineWhetherRealNameVerificationBean {

    private int isRealNameVerification;//	是否实名认证

    public int getIsRealNameVerification() {
        return isRealNameVerification;
    }

    public void setIsRealNameVerification(int isRealNameVerification) {
        this.isRealNameVerification = isRealNameVerification;
    }
}
