/*
 * Holds two string flags, downloadShield and zoneShield, as plain public fields.
 */
package com.jalnovio.us.ui.main.bean;

public class ApkDownloadSwitchBean {
    public String downloadShield;

    public String zoneShield;
}
