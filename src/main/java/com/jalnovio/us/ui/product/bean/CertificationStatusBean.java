package com.jalnovio.us.ui.product.bean;

import java.io.Serializable;
import java.util.List;

public class CertificationStatusBean implements Serializable {
//	faceUrl	用户头像链接
//	frontUrl	身份证正面
//	backUrl	身份证反面
//	statuses	认证状态列表

    public String frontUrl;
    public String backUrl;
    public String faceUrl;

    public List<StatusBean> statuses;

    public class StatusBean implements Serializable {

        //certificationDesc	String类型	文案
        //iconUrl	String类型	 logo
        //jumpUrl	String类型	 跳转地址
        public int type;
        public int status;
        public String certificationDesc;
        public String iconUrl;
        public String jumpUrl;
    }
}
