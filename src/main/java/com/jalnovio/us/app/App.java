/*
 * Application entry point that, in onCreate, stores itself in a static field and then sets up
 * logging, toasts, event-bus registration, the ARouter router, the downloader, activity lifecycle
 * callbacks, install-referrer capture and the Facebook SDK. BaseEvent posts reach
 * onEventMainThread on the main thread, get the app context attached and are handed to
 * EventHandler. Static helpers give the rest of the app the application context, one shared
 * UserManager, a login-screen launcher and the loading dialog. getAppContext needs onCreate to
 * have run first, because it reads the static field set there.
 */
package com.jalnovio.us.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.g;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.jalnovio.dompet.R;
import com.jalnovio.us.events.BaseEvent;
import com.jalnovio.us.events.EventHandler;
import com.jalnovio.us.interceptor.UserManager;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.utils.LoadingDialog;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.logger.ShareConfigBuilder;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.utils.toast.style.ToastBlackStyle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends Application {
    /**
     * Set in onCreate; it stays null before that, so static helpers that read it must not run
     * earlier.
     */
    public static Application application;
    private static UserManager userManager;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

    public static boolean debugEnabled = true;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerLifecycle(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls because initLogger, initToast, initRouter and
        // initDownloader read this static field rather than this.
        application = App.this;
        initLogger();
        initToast();
        // Registers this instance, so BaseEvent posts from anywhere reach onEventMainThread.
        registerEventBus();
        initRouter();
        initDownloader();
        lifecycleCallbacks = new AppLifecycleCallbacks();
        registerLifecycle(lifecycleCallbacks);

        initInstallReferrer();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    private void initInstallReferrer() {

        InstallReferrerClient referrerClient;

        referrerClient = InstallReferrerClient.newBuilder(this).build();
        // The connection is asynchronous: the referrer is read later in the listener, not before
        // onCreate returns.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                            // The referrer is a query-style string. For example,
                            // "utm_source=abc&utm_medium=x" splits into two params, and the first
                            // gives the stored value "abc".
                            String channel = response.getInstallReferrer();
                            Log.e("installReferrer", channel);
                            String[] params = channel.split("&");
                            for (String s : params) {
                                String[] pair = s.split("=");
                                for (int j = 0; j < pair.length; j++) {
                                    if (pair[0].equals("utm_source")) {
                                        // A bare "utm_source" with no '=' yields a one-element
                                        // array, so pair[1] throws; the catch below logs it and
                                        // nothing is stored.
                                        String value = pair[1];
                                        // Net effect: the preference ends up holding the latest
                                        // utm_source, and the write is skipped only when the
                                        // stored value already matches.
                                        if (!TextUtils.isEmpty(SpUtils.getString("GOOGLE_PLAY_REFERRER"))) {
                                            if (value.equals(SpUtils.getString("GOOGLE_PLAY_REFERRER"))) {

                                            } else {
                                                SpUtils.putString("GOOGLE_PLAY_REFERRER", value);
                                            }
                                        } else {
                                            SpUtils.putString("GOOGLE_PLAY_REFERRER", value);
                                        }
                                        // Stops at the first utm_source. The finally block still
                                        // runs, so the connection is ended on this path too.
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on a normal exit, on the early return and after an exception,
                            // so the OK branch always releases the client.
                            referrerClient.endConnection();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v("ReferrerDemo", "FEATURE_NOT_SUPPORTED");
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v("ReferrerDemo", "SERVICE_UNAVAILABLE");
                        // Connection couldn't be established.
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // No action required.
            }
        });
    }

    private void initLogger() {
        // The app name string serves as the tag and as the second build argument, and the package
        // name as the first.
        g.a(new com.a.a.b(ShareConfigBuilder.newBuilder().tag(application.getString(R.string.app_name))
                .build(application.getPackageName(), application.getString(R.string.app_name))));
    }

    private void initToast() {
        ToastUtils.init(application, new ToastBlackStyle());
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    private void initDownloader() {
        com.liulishuo.filedownloader.r.a(application);
    }

    // ###########  事件分发  ###########

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent e) {
        // The event gets the application context before dispatch, so handlers can use it without
        // holding an activity.
        e.setContext(getAppContext());
        EventHandler.getInstance().dispatch(e);
    }

    // ###########  启动登录页面  ###########

    public static void startLoginActivity(Context context) {
        // Starts LoginActivity from the caller's context with no extra intent flags.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    // ##################  获取UserManager  ###################

    public static UserManager getUserManager() {
        // Created on the first call and then reused, so every caller shares the same login state.
        if (userManager == null) {
            userManager = new UserManager();
        }
        return userManager;
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    // ##################  Dialog  ###################
    public static void showMessage(Activity activity, String msg, boolean cancelable) {
        LoadingDialog.showLoading(activity, msg, cancelable);
    }

    public static void dismissDialog() {
        LoadingDialog.dismissLoading();
    }
}
