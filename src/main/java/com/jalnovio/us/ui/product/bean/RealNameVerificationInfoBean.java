package com.jalnovio.us.ui.product.bean;

/**
 * What the real-name form submits: name, ID card number and the account's phone number.
 */
public class RealNameVerificationInfoBean {
    private String name;
    private String idCardNo;
    private String phoneNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
