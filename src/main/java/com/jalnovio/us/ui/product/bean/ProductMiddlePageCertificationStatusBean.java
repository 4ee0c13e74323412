/*
 * Carries image links for the ID card front and back and a face photo, plus a list of
 * certification entries, each with a type, status, text, icon link and jump link. The getters and
 * setters pass the values and the list reference through unchanged.
 */
package com.jalnovio.us.ui.product.bean;

import java.util.List;

public class ProductMiddlePageCertificationStatusBean {

    private String frontUrl;
    private String backUrl;
    private String faceUrl;
    /**
     * The list is stored and returned by reference, so changes made to the returned list show up
     * in this object; it stays null until set.
     */
    private List<StatusBean> statuses;

    public String getBackUrl() {
        return backUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public List<StatusBean> getStatuses() {
        return statuses;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setStatuses(List<StatusBean> statuses) {
        this.statuses = statuses;
    }

    /**
     * A non-static inner class, so a new entry needs an enclosing instance; status and type are
     * public and can be set directly or through their setters.
     */
    public class StatusBean {

        private String certificationDesc;
        private String iconUrl;
        private String jumpUrl;
        public int status;
        public int type;

        public String getCertificationDesc() {
            return certificationDesc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setCertificationDesc(String certificationDesc) {
            this.certificationDesc = certificationDesc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
