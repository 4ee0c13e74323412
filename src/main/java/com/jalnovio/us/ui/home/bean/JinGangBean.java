/*
 * Describes one entry zone with its links, pictures, jump type and products. The nested
 * ProductDetail is a separate inner class, not the top-level ProductDetail bean, and it holds only
 * id, name and url.
 */
package com.jalnovio.us.ui.home.bean;

import java.util.List;

public class JinGangBean {
    public List<ProductDetail> productList;
    public String zoneId;

    public String zoneName;
    public String linkUrl;
    public String dynamicPicture;
    public String insidePicture;
    public int jumpType;
    public long modifyTime;
    public String labelBackgroundImg;
    public int clickPosition = 0;


    public class ProductDetail {
        public String productId;
        public String productName;
        public String url;
    }
}
