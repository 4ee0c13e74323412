/*
 * Pairs a version string with a review string as public fields.
 */
package com.jalnovio.us.ui.main.bean;

public class ReviewBean {
    public String version;
    public String review;
}
