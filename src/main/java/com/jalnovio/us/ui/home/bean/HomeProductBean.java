/*
 * Wraps the home product list together with a title switch. HomePresenter reads the switch through
 * the getter to decide whether the list shows a title, and saves whole instances of this type with
 * SpUtils.
 */
package com.jalnovio.us.ui.home.bean;

import java.util.List;

public class HomeProductBean {
    private Integer mainZoneSwitch; // 产品列表标题显示变量, 1显示标题，2不显示标题
    public List<ProductBean> list;

    public Integer getMainZoneSwitch() {
        return mainZoneSwitch;
    }

    public class ProductLabel {
        public String labelBackgroundColor;
        public String labelBackgroundImg;
        public String labelLcolor;
        public String lableName;
        public String productLabelId;
    }
}
