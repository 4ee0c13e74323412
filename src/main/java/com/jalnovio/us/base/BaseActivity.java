/*
 * Generic base for screens. onCreate sets the layout, injects ARouter extras, registers with
 * AppManager, binds views, builds the presenter from the first type argument, styles the status
 * bar and finally calls initView then initData. onDestroy undoes these steps in reverse roles. It
 * also hides the keyboard when the user taps outside chosen EditTexts, pins resources to a default
 * configuration, and wraps runtime permission requests in a PermissionCallback.
 */
package com.jalnovio.us.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.us.app.App;
import com.jalnovio.us.app.AppManager;
import com.jalnovio.us.utils.ClassUtils;
import com.jalnovio.us.utils.LoadingDialog;
import com.jalnovio.us.utils.StatusBarUtils;
import com.jalnovio.us.utils.TitleBar;
import com.jalnovio.us.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * T is the presenter type; ClassUtils builds its instance from type argument index 0, so
 * subclasses must declare it.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * context and activity are both this, set in onCreate for subclasses and hosted fragments.
     */
    public Context context;
    public BaseActivity activity;
    protected int contentId;
    /**
     * Title-bar helper over the window's decor view, created in onCreate.
     */
    protected TitleBar viewHelper;

    public T presenter;

    private Unbinder unbinder;

    private Resources cachedResources;

    /**
     * Returning 0 skips setContentView, leaving the subclass to set content itself.
     */
    public abstract int getLayoutId();

    /**
     * Called once at the end of onCreate, after view binding, presenter creation and status-bar
     * setup, and before initData.
     */
    public abstract void initView();

    public abstract void initData();

    private void initStatusBar() {
        StatusBarUtils.setStatusBar(this);
        // On API 23+ the layout extends under the status bar, and the light-status-bar flag draws
        // its icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Removes saved support-fragment state under this key before super.onCreate, so a
        // recreated activity does not restore old fragments.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }


        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        // Fills ARouter-injected fields from the launch intent before initView can read them.
        ARouter.getInstance().inject(this);

        AppManager.getInstance().addActivity(this);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        context = this;
        activity = this;
        // The presenter is only constructed here; this class does not call attachView on it.
        presenter = (T) ClassUtils.getGenericInstance(this, 0);
        viewHelper = new TitleBar(this, getWindow().getDecorView());

        // Runs last, so subclasses see bound views, the presenter and viewHelper in initView and
        // initData.
        initStatusBar();
        initView();
        initData();
    }

    /**
     * When not logged in, the given intent is dropped and the login screen opens instead.
     */
    public void startActivityIfLoggedIn(Intent intent) {
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(this);
        } else {
            startActivity(intent);
        }
    }

    public void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from, so the call
        // does nothing.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // The unbind, the presenter's DESTROY signal and the AppManager removal follow the
        // framework teardown.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Only checks parent's own id against the list; child views are not searched.
     */
    public void clearFocusByIds(View parent, int... ids) {
        if (parent == null || ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            if (parent.getId() == id) {
                parent.clearFocus();
                break;
            }
        }
    }

    /**
     * Gives true only for an EditText whose id is in ids. A null or non-EditText view gives false.
     */
    public boolean isEditTextWithIds(View view, int... ids) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;

            boolean isEditTextWithIds = false;
            for (int id : ids) {
                if (editText.getId() == id) {
                    isEditTextWithIds = true;
                    break;
                }
            }

            return isEditTextWithIds;
        }

        return false;
    }

    @Override
    public void showMessage(String msg, boolean cancelable) {
        LoadingDialog.showLoading(this, msg, cancelable);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Acts only on ACTION_DOWN, and the event is always passed on afterwards. Example: ids {phone,
     * code} with focus in phone: a tap on blank space hides the keyboard and clears focus, while a
     * tap inside code changes nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch inside any excluded view leaves focus and keyboard alone.
            boolean touchInViews = isTouchInViews(getExcludedViews(), ev);
            if (touchInViews) {
                return super.dispatchTouchEvent(ev);
            }

            if (getExcludedIds() == null || getExcludedIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            } else {
                View currentFocus = this.getCurrentFocus();
                boolean editTextWithIds = isEditTextWithIds(currentFocus,
                        getExcludedIds());
                if (editTextWithIds) {
                    boolean touchInIds = isTouchInIds(getExcludedIds(), ev);
                    if (touchInIds) {
                        return super.dispatchTouchEvent(ev);
                    } else {
                        hideKeyboard(this);
                        clearFocusByIds(currentFocus, getExcludedIds());
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses override this to opt in. The default null turns keyboard hiding off.
     */
    public int[] getExcludedIds() {
        return null;
    }


    /**
     * Edges count as outside because the tests are strict. For a view at left 100 with width 200,
     * x=150 hits, but x=100 and x=300 do not.
     */
    public boolean isTouchInViews(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        boolean touchInViews = false;
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (ev.getX() > left && ev.getX() < left + view.getWidth() && ev.getY() > top
                    && ev.getY() < top + view.getHeight()) {
                touchInViews = true;
                break;
            }
        }
        return touchInViews;
    }

    public boolean isTouchInIds(int[] resIds, MotionEvent ev) {
        int[] location = new int[2];
        boolean touchInViews = false;
        for (int resId : resIds) {
            // Ids with no view in this layout are skipped, not treated as misses that stop the
            // loop.
            View view = findViewById(resId);
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (ev.getX() > left && ev.getX() < left + view.getWidth() && ev.getY() > top
                    && ev.getY() < top + view.getHeight()) {
                touchInViews = true;
                break;
            }
        }
        return touchInViews;
    }

    public View[] getExcludedViews() {
        return null;
    }

    @Override
    public Resources getResources() {
        // The first call overwrites the configuration with defaults (setToDefaults sets fontScale
        // to 1) and caches the result, so the user's font scaling is not applied and later
        // configuration changes are not reread.
        if (null == cachedResources) {
            cachedResources = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            cachedResources.updateConfiguration(config, cachedResources.getDisplayMetrics());
        }
        return cachedResources;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both fields are overwritten by each checkPermissionsWithCode call, so only the latest
     * request's callback gets the result.
     */
    private PermissionCallback permissionCallback;
    private int permissionRequestCode;


    private String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull
                                                   int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, which is the code checkPermissionsWithCode always sends.
        // The caller's own code travels in permissionRequestCode.
        if (requestCode == 1) {
            List<String> deniedPermission = new ArrayList<>();// 权限拒绝列表
            // Stays true only if every denied permission has no rationale to show. Example: denied
            // contacts with rationale true and location with false gives neverShow false.
            boolean neverShow = true;
            for (int i = 0; i < grantResults.length; i++) {
                int result = grantResults[i];
                String permission = permissions[i];
                if (result == PackageManager.PERMISSION_DENIED) {// 用户拒绝了某个权限
                    deniedPermission.add(permissions[i]);
                    boolean showRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                    );
                    if (showRequestRationale) {// 如果没有权限，将再次询问权限，如果用户不再询问，返回false
                        neverShow = false;
                    }
                }
            }
            if (deniedPermission.isEmpty()) {// 如果被拒绝的权限列表为空，说明没有权限被拒绝
                try {
                    permissionCallback.onAllGranted(permissionRequestCode);
                } catch (RuntimeException re) {
                    re.printStackTrace();
                    permissionCallback.onPermissionsDenied(Arrays.asList(permissions), true);
                }
            } else {// 如果有某个权限被拒绝
                permissionCallback.onPermissionsDenied(deniedPermission, neverShow);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissions(String[] permissions, PermissionCallback permissionCallback) {
        // Uses -1 as the request code passed back to onAllGranted.
        checkPermissionsWithCode(permissions, permissionCallback, -1);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissionsWithCode(String[] permissions,
                                         PermissionCallback permissionCallback, int requestcode) {
        permissionRequestCode = requestcode;
        this.permissionCallback = permissionCallback;
        List<String> requestPermission = new ArrayList<>();// 待请求的权限集合

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int checkresult = ContextCompat.checkSelfPermission(this, permission);
            // Only permissions not yet granted are requested. If all are already granted, the
            // callback fires at once with no system dialog.
            if ( checkresult == PackageManager.PERMISSION_DENIED) {// 权限没有被授权，添加到待请求的集合中
                requestPermission.add(permission);
            }
        }

        if (requestPermission.isEmpty()) {// 如果集合为空，说明没有权限需要请求
            this.permissionCallback.onAllGranted(requestcode);
        } else {// 请求权限方法
            Logger.debug("没有授权");
            // Fixed code 1 so that onRequestPermissionsResult recognises the reply.
            requestPermissions(requestPermission.toArray(new String[requestPermission.size()]), 1);
        }
    }


}
