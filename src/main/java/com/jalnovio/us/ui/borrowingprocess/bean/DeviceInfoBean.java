/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.jalnovio.us.ui.borrowingprocess.bean;

public class DeviceInfoBean {
}
