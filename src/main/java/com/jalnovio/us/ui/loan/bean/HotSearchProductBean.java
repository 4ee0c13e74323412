package com.jalnovio.us.ui.loan.bean;

import java.util.List;

/**
 * The most clicked products, shown as hot search labels.
 */
public class HotSearchProductBean {
    public List<ListBean> list;

    public static class ListBean {
        public String productId;
        public String productImg;
        public String content;
    }
}
