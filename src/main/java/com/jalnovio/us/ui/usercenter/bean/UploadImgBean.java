/*
 * Serializable holder for the url returned after an image upload.
 */
package com.jalnovio.us.ui.usercenter.bean;

import java.io.Serializable;

public class UploadImgBean implements Serializable {

    public String url;

}
