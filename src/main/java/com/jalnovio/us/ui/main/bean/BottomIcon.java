/*
 * Describes one bottom tab icon. MainTabPresenter.loadBottomIcons receives a list of these and
 * hands it to the view. Apart from getters and setters, the class orders icons by iconPosition
 * through compareTo.
 */
package com.jalnovio.us.ui.main.bean;

public class BottomIcon implements Comparable<BottomIcon> {
    public int state;//		状态
    public String aftIconImg;	//	选择图标(选中)
    public String iconName;	//	图标名称
    public int iconPosition; //	图标位置
    private String linkUrl;	//	跳转路径
    public String preIconImg;//		预选图标(未选中)
    public int preIconName;

    /**
     * Returns 1 when this position is greater than or equal to the other's and -1 otherwise, so
     * sorting puts lower positions first. For example, 1 vs 3 gives -1, 3 vs 1 gives 1, and 2 vs 2
     * gives 1, so equal positions never yield 0.
     */
    @Override
    public int compareTo(BottomIcon o) {
        return this.iconPosition >= o.iconPosition ? 1 : -1;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAftIconImg() {
        return aftIconImg;
    }

    public void setAftIconImg(String aftIconImg) {
        this.aftIconImg = aftIconImg;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconPosition() {
        return iconPosition;
    }

    public void setIconPosition(int iconPosition) {
        this.iconPosition = iconPosition;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPreIconImg() {
        return preIconImg;
    }

    public void setPreIconImg(String preIconImg) {
        this.preIconImg = preIconImg;
    }

    public int getPreIconName() {
        return preIconName;
    }

    public void setPreIconName(int preIconName) {
        this.preIconName = preIconName;
    }


}
