/*
 * Runs the launch screen. initData drops a duplicate launcher start and resets per-launch flags in
 * SpUtils. For a logged-in user it also reports the install and records the day of use, then asks
 * the presenter for bottom icons and routes onward without waiting for them. The icons returned to
 * showBottomIcons are sorted by iconPosition, saved for MainActivity, and have missing images
 * handed to tasks with CacheManager paths. Routing opens the main screen after two seconds unless
 * debug is off and the user is logged in, connected and not known to be verified; then the
 * real-name check result picks main or the verification screen.
 */
package com.jalnovio.us.ui.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.cache.CacheManager;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.ui.main.contract.BottomIconContract;
import com.jalnovio.us.ui.main.bean.BottomIcon;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.main.presenter.MainTabPresenter;
import com.jalnovio.us.utils.FileUtils;
import com.jalnovio.us.utils.NetworkUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.TimeUtils;
import com.jalnovio.us.utils.log.Logger;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.i;
import com.liulishuo.filedownloader.m;
import com.liulishuo.filedownloader.r;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * name：启动页
 */
public class SplashActivity extends BaseActivity<MainTabPresenter> implements BottomIconContract.MainTabView {
    @BindView(R.id.rl_splash)
    RelativeLayout mRlSplash;
    
    /**
     * Running total of tasks built by downloadIcons across calls.
     */
    private int count = 0;
    
    /**
     * Incremented by several overrides in createDownloadListener; each of those calls logs the
     * running value.
     */
    private int downloadEvents = 0;
    
    
    /**
     * 显示实名认证页面
     *
     * @param needReturn
     */
    private void showRealNameVerification(boolean needReturn) {
        // Navigation is posted 2000 ms later on the splash layout, and finish another 3000 ms
        // after that, so the splash closes about 5 s after this call.
        mRlSplash.postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/auth/realNameVerification")
                        .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                        .withBoolean("isNeedReturnBtn", needReturn)
                        .withString("from", "SplashActivity")
                        .navigation(SplashActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        }, 2000);
    }
    
    /**
     * 判断是否是今天：true,false
     *
     * @param time
     * @return
     */
    public static boolean isToday(String time) {
        // Exact string match against today's date in yyyy-MM-dd in the device's default time zone;
        // a value in any other format never matches.
        Date date = new Date();
        SimpleDateFormat formaters = new SimpleDateFormat("yyyy-MM-dd");
        String currTimes = formaters.format(date).toString();
        if (time.equals(currTimes)) {
            return true;
        }
        return false;
    }
    
    
    /**
     * 下载并缓存
     *
     * @param iconBeans
     */
    private void downloadIcons(List<BottomIcon> iconBeans) {
        // Builds an a_2 for each image URL that is non-empty and not already cached. For example,
        // six URLs where one is empty and two are cached give three a_2 instances, tagged 1, 2 and
        // 3.
        i downloadListener = createDownloadListener();
        List<a_2> tasks = new ArrayList<>();
        String[] iconUrl = getIconImages(iconBeans);
        int taskNumber = 0;
        for (String url : iconUrl) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // MainActivity.setupIconTabs looks up the same CacheManager path, so a file present
            // there is used for that tab.
            String iconPath = CacheManager.getInstance().iconPath(url);
            if (FileUtils.isFileExists(iconPath)) {
                Logger.debug("文件存在");
            } else {
                Logger.debug("文件不存在");
                a_2 task = r.a().a(url).a(iconPath);
                // The tag starts at 1 and increases only for URLs that need a task.
                tasks.add(task.a(Integer.valueOf(++taskNumber)));
            }
        }
        //加入pending队列
        count += tasks.size();
        // count grows by the number of new tasks, which may be zero.
        m queueSet = new m(downloadListener);
        queueSet.b().a(1).a(tasks).a();
    }
    
    /**
     * 收集图标图片地址
     *
     * @param list
     * @return
     */
    private String[] getIconImages(List<BottomIcon> list) {
        String[] images = new String[list.size() * 2];
        int index = 0;
        for (BottomIcon item : list) {
            images[index++] = item.getPreIconImg();
            images[index++] = item.getAftIconImg();
        }
        return images;
    }
    
    /**
     * Runs on every launch. The four upload flags and currentTheLatestVersion become false and
     * APP_EXIT_DURING_TIME gets the current time, while APP_START_UP_TIME is set only while it is
     * still empty, keeping the first recorded start.
     */
    private void resetUploadFlags() {
        SpUtils.putBoolean("CONTACTS_UPLOADED_SUCCESSFULLY", false);
        SpUtils.putBoolean("CALL_HISTORY_UPLOADES_SUCCESSFULLY", false);
        SpUtils.putBoolean("APP_LIST_UPLOADED_SUCCESSFULLY", false);
        SpUtils.putBoolean("DEVICE_INFO_UPLOADED_SUCCESSFULLY", false);
        // 先记录app启动时间
        SpUtils.putLong("APP_EXIT_DURING_TIME", System.currentTimeMillis());
        String startTime = SpUtils.getString("APP_START_UP_TIME", "");
        if (TextUtils.isEmpty(startTime)) {
            SpUtils.putString("APP_START_UP_TIME", TimeUtils.getCurrentTime());
        }
        SpUtils.putBoolean("currentTheLatestVersion", false);
    }
    
    /**
     * Writes today's date to RECORD_USER_DAILY_TIME unless it already holds today, so the key
     * holds today after any call and is written at most once a day.
     */
    private void recordDailyUsage() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        if ("".equals(SpUtils.getString("RECORD_USER_DAILY_TIME", ""))) {
            date = new Date();
        } else {
            if (isToday(SpUtils.getString("RECORD_USER_DAILY_TIME", ""))) {
                return;
            }
            date = new Date();
        }
        SpUtils.putString("RECORD_USER_DAILY_TIME", format.format(date).toString());
    }
    
    /**
     * 加载底部图标并决定后续路由
     */
    private void runStartupFlow() {
        // routeAfterSplash runs right after this request call returns, and MainActivity reads
        // whatever icon list has been saved by the time it starts.
        presenter.loadBottomIcons();
        routeAfterSplash();
    }
    
    /**
     * 闪屏页之后的路由
     */
    private void routeAfterSplash() {
        // Goes straight to main when debug is on, verification is cached as done, the user is
        // logged out, or there is no network. Only a logged-in, connected, unverified user
        // triggers the server check, whose result arrives in showRealNameStatus or
        // onRealNameFailed.
        if (App.debugEnabled || SpUtils.getBoolean("USER_IS_REAL_NAME_VERIFICATION", false)
                || !App.getUserManager().isLoggedIn() || !NetworkUtils.isConnected(this)) {
            // 显示主Task页面
            navigateToMain();
        } else {
            presenter.checkRealName();
        }
    }
    
    private void navigateToMain() {
        // Main opens after 2000 ms, and the splash finishes 300 ms later, after the navigation has
        // been issued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/main/Main")
                        .withTransition(R.anim.common_popup_fade_in, R.anim.common_popup_fade_out)
                        .navigation(SplashActivity.this);
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2300);
    }
    
    private void routeByVerificationState() {
        switch (2) {
            case 0:
                navigateToMain();
                break;
            case 1:
                showRealNameVerification(false);
                break;
            case 2:
                showRealNameVerification(true);
                break;
        }
    }
    
    /**
     * 下载监听
     *
     * @return 下载监听器
     */
    private i createDownloadListener() {
        // Only some overrides act: a(task, e), b(task), c(task) and c(task, soFar, total) each
        // increment downloadEvents, and a() returns whether this activity is finishing. The rest
        // do nothing or defer to super.
        return new i() {
            @Override
            protected void a(a_2 task) {
            }
            
            @Override
            protected void a(a_2 task, int soFarBytes, int totalBytes) {
            }
            
            @Override
            protected void a(a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.a(task, etag, isContinue, soFarBytes, totalBytes);
            }
            
            @Override
            protected void a(a_2 task, Throwable e) {
                downloadEvents++;
                Logger.debug("下载错误：    个数：" + downloadEvents);
            }
            
            @Override
            protected void a(a_2 task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.a(task, ex, retryingTimes, soFarBytes);
            }
            
            @Override
            protected boolean a() {
                return SplashActivity.this.isFinishing();
            }
            
            @Override
            protected void b(a_2 task) {
                downloadEvents++;
                Logger.debug("下载完成： " + task.g() + "   个数：" + downloadEvents);
            }
            
            @Override
            protected void b(a_2 task, int soFarBytes, int totalBytes) {
                
            }
            
            @Override
            protected void c(a_2 task) {
                downloadEvents++;
                Logger.debug("下载错误warnwarn：    个数：" + downloadEvents);
            }
            
            @Override
            protected void c(a_2 task, int soFarBytes, int totalBytes) {
                downloadEvents++;
            }
        };
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    
    @Override
    public void showRealNameStatus(DetermineWhetherRealNameVerificationBean realNameVerificationBean) {
        // Caching true lets later launches skip the server check in routeAfterSplash; any other
        // value stores false and opens the verification route.
        if (realNameVerificationBean.getIsRealNameVerification() == 1) {
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", true);
            navigateToMain();
        } else {
            SpUtils.putBoolean("USER_IS_REAL_NAME_VERIFICATION", false);
            // 显示实名认证页面
            routeByVerificationState();
        }
    }
    
    /**
     * @param list
     */
    @Override
    public void showBottomIcons(List<BottomIcon> list) {
        if (list != null && list.size() > 0) {
            // Sorts ascending by iconPosition, so tab and page order in MainActivity follow it.
            // Comparing the values directly, rather than subtracting them, cannot overflow.
            Collections.sort(list, new Comparator<BottomIcon>() {
                @Override
                public int compare(BottomIcon first, BottomIcon second) {
                    if (first.getIconPosition() > second.getIconPosition()) {
                        return 1;
                    } else if (first.getIconPosition() == second.getIconPosition()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            // The list is saved before the images are handled, so MainActivity gets it even if no
            // image file exists yet. A null or empty list changes nothing, and the earlier saved
            // list stays.
            SpUtils.saveBottomIconList(this, list);
            
            //下载图标存于File中
            downloadIcons(list);
        }
    }
    
    @Override
    public void initView() {
        presenter.attachView(this);
    }
    
    @Override
    public void initData() {
        // When the splash is not the task root and was started as launcher MAIN, the app's task is
        // already running, so finishing here returns to it instead of running startup again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            boolean isHomeAction = mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN);
            if (isHomeAction) {
                finish();
                return;
            }
        }
        resetUploadFlags();

        // Initialised before runStartupFlow, whose icon handling asks CacheManager for paths.
        CacheManager.getInstance().init();
        // The install report and the daily record happen only for a logged-in user.
        if (App.getUserManager().isLoggedIn()) {
            presenter.reportInstall();
            recordDailyUsage();
        }
        runStartupFlow();
    }
    
    @Override
    public void onRealNameFailed() {
        // A failed check does not block the user and opens main.
        navigateToMain();
    }
    
    
}
