/*
 * Receives the outcome of BaseActivity's runtime permission checks.
 */
package com.jalnovio.us.base;

import java.util.List;

public interface PermissionCallback {
    void onAllGranted(int requestCode);// 所有权限授权通过要做的事

    void onPermissionsDenied(List<String> deniedPermission, boolean neverShow);// 任何一个权限被拒绝或者不在询问
}
