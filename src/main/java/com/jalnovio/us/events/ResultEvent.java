/*
 * Carries one result code, plus whichever optional values the chosen constructor fills; values a
 * constructor does not take stay null or 0. The code is final, and the other fields have no
 * setters, so an event is fixed once it is built.
 */
package com.jalnovio.us.events;

import com.jalnovio.us.ui.main.bean.UserBean;

/**
 * A result code (34 logged out, 48 logged in, ...) with the optional type, text, count or user.
 */
public class ResultEvent extends MessageEvent {
    private final int code;
    private String type;
    private String text;
    private int count;
    private UserBean user;

    public ResultEvent(int code) {
        this.code = code;
    }

    public ResultEvent(int code, String text, int count) {
        this.code = code;
        this.text = text;
        this.count = count;
    }

    /**
     * With a String second argument, a literal null third argument matches both this constructor
     * and the UserBean one, so the call must cast it.
     */
    public ResultEvent(int code, String type, String text) {
        this.code = code;
        this.type = type;
        this.text = text;
    }

    public ResultEvent(int code, String type, UserBean user) {
        this.code = code;
        this.type = type;
        this.user = user;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public UserBean getUser() {
        return user;
    }

    @Override
    public String toString() {
        // Shows only the code, which is all that EventHandler.dispatch writes to the log.
        return "ResultEvent " + code;
    }
}
