/*
 * Holds the update-check reply, all as strings, that MainPresenter.checkUpdate passes to the view.
 */
package com.jalnovio.us.ui.main.bean;

public class UpdateBean {
    public String downloadUrl;
    public String code;
    public String forcedUpdate;
    public String changeLog;
    public String versionNumber;
    public String changeDesc;
    public String state;
    public String md5;
}
