/*
 * Declares no fields or methods, so it carries no data.
 */
package com.jalnovio.us.ui.home.bean;

public class HotBean {
}
