/*
 * Hosts the main tabbed screen: a tab segment and a ViewPager. Their pages come from the bottom
 * icon list saved by SplashActivity or, when that list is null or empty, from three fixed tabs for
 * home, loan and user center. initData reads the saved icons and requests an update check, builds
 * the tabs before the pages, then selects the tab given by the "select" extra. The update result
 * decides whether an update dialog opens or the presenter loads pop windows. An index chosen in a
 * pop window is kept in currentPage and applied to SingleViewUtils.viewPager on resume. Back
 * presses exit only when repeated within two seconds.
 */
package com.jalnovio.us.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnovio.dompet.R;
import com.jalnovio.us.cache.CacheManager;
import com.jalnovio.us.app.App;
import com.jalnovio.us.app.AppManager;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.base.BaseFragmentAdapter;
import com.jalnovio.us.ui.borrowingprocess.bean.DeviceInfoBean;
import com.jalnovio.us.ui.home.fragment.HomeFragment;
import com.jalnovio.us.ui.loan.fragment.LoanFragment;
import com.jalnovio.us.ui.main.contract.UpdateContract;
import com.jalnovio.us.ui.main.bean.BottomIcon;
import com.jalnovio.us.ui.main.bean.UpdateBean;
import com.jalnovio.us.ui.main.presenter.MainPresenter;
import com.jalnovio.us.ui.usercenter.bean.PopWindowEntity;
import com.jalnovio.us.ui.usercenter.fragment.UserCenterFragment;
import com.jalnovio.us.utils.AppHeaders;
import com.jalnovio.us.utils.AppInfoUtils;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.FileUtils;
import com.jalnovio.us.utils.SpUtils;
import com.jalnovio.us.utils.UpdateDialogManager;
import com.jalnovio.us.utils.log.Logger;
import com.jalnovio.us.utils.singleviewutils.SingleViewUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.widget.tab.QMUITabSegment;
import com.jalnovio.us.widget.tab.TabBuilder;
import com.jalnovio.us.widget.tab.TabItem;
import com.jalnovio.us.widget.tab.util.TabDimensions;

import org.greenrobot.eventbus.EventBus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * name：应用程序主界面
 */
@Route(path = "/main/Main")
public class MainActivity extends BaseActivity<MainPresenter> implements UpdateContract.MainView {
    /**
     * Page index chosen in a pop window (see showPopWindows); onResume applies it to
     * SingleViewUtils.viewPager, so it stays 0 until a pop window reports an index.
     */
    private int currentPage;
    /**
     * Filled from the "select" extra by the ARouter injector, which keeps the current value when
     * the extra is absent; initData and onNewIntent pass it to mTabSegment.selectTab.
     */
    @Autowired(name = "select")
    public int selectedTab;
    /**
     * Filled from the "tabNum" extra by the same injector, with the current value as default.
     */
    @Autowired(name = "tabNum")
    public int tabNum;
    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    /**
     * 底部图标资源
     */
    private List<BottomIcon> bottomIcons = null;
    /**
     * 弹窗实体字段
     */
    private List<PopWindowEntity> popWindowEntities = new ArrayList<>();
    /**
     * Receives its pages in tab order from addIconFragments or addDefaultFragments before it is
     * set on mViewPager.
     */
    private BaseFragmentAdapter<Fragment> fragmentAdapter = null;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressTime = 0;
    private List<DeviceInfoBean> deviceInfos = null;
    
    /**
     * Maps an icon's preIconName code to bundled drawables and a title: 1 home, 2 loan, 4 mine,
     * each with 22dp icons. Any other code returns defaultTab unchanged; setupIconTabs passes
     * null, so such icons get no tab when their downloaded images are missing.
     */
    private TabItem createTab(BottomIcon icon, TabItem defaultTab, TabBuilder builder) {
        int position = icon.getPreIconName();
        TabBuilder configured;
        int titleId;
        switch (position) {
            case 1:
                configured = builder.setIconSize(DeviceUtils.dp2px(this, 22.0F), DeviceUtils.dp2px(this, 22.0F))
                        .setNormalDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_home_default))
                        .setSelectedDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_home_selected));
                titleId = R.string.home_page;
                break;
            case 2:
                configured = builder.setIconSize(DeviceUtils.dp2px(this, 22.0F), DeviceUtils.dp2px(this, 22.0F))
                        .setNormalDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_loan_default))
                        .setSelectedDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_loan_selected));
                titleId = R.string.loan_all;
                break;
            case 4:
                configured = builder.setIconSize(DeviceUtils.dp2px(this, 22.0F), DeviceUtils.dp2px(this, 22.0F))
                        .setNormalDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_me_default))
                        .setSelectedDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_me_selected));
                titleId = R.string.mine;
                break;
            default:
                return defaultTab;
        }
        return configured.setText(getString(titleId)).build();
    }
    
    private void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
    
    
    /**
     * Builds one tab per saved icon in list order. iconPaths holds two cache paths per icon,
     * normal then selected, so icon k uses indices 2k and 2k+1. With three icons the array has six
     * entries, and the second icon reads entries 2 and 3.
     */
    private void setupIconTabs(TabBuilder builder) {
        String[] iconPaths = new String[bottomIcons.size() * 2];
        int iconIndex = 0;
        String[] iconUrl = getIconImages(bottomIcons);
        for (String url : iconUrl) {
            iconPaths[iconIndex++] = CacheManager.getInstance().iconPath(url);
        }
        int pathIndex = 0;
        for (BottomIcon item : bottomIcons) {
            TabItem tab;
            // Downloaded images are used only when both files exist, with the server-supplied name
            // as the tab text; otherwise the tab falls back to the bundled set from createTab.
            if (FileUtils.isFileExists(iconPaths[pathIndex]) && FileUtils.isFileExists(iconPaths[pathIndex + 1])) {
                tab = builder.setSelectedIconScale(1f).setIconSize(DeviceUtils.dp2px(this, 22.0F), DeviceUtils.dp2px(this, 22.0F))
                        .setNormalDrawable(new BitmapDrawable(getResources(), loadBitmap(iconPaths[pathIndex])))
                        .setSelectedDrawable(new BitmapDrawable(getResources(), loadBitmap(iconPaths[pathIndex + 1])))
                        .setText(item.getIconName()).setIconMode(1)
                        .build();
            } else {
                tab = createTab(item, null, builder);
            }
            // Advances by two whether or not a tab was added, keeping the pairing with iconPaths.
            pathIndex += 2;
            // createTab returns null for unknown codes, and those icons are skipped here.
            if (null != tab) {
                mTabSegment.addTab(tab);
            }
        }
    }
    
    /**
     * position is a one-element array holding the last clicked index, starting at -1 so the first
     * click is never taken as a repeat. Clicking the already recorded index returns without
     * change; otherwise the new index is stored.
     */
    private void onTabSelected(int[] position, int index) {
        if (position[0] == index) {
            return;
        }
        if (!hasBottomIcons()) {
            switch (index) {
                case 1:
                    break;
                case 2:
                    break;
            }
        }
        position[0] = index;
    }
    
    /**
     * Opens the update dialog only when compareVersion of the server versionNumber against the
     * local version name is positive, the local version code is below the server code, and a
     * download URL is present; forcedUpdate equal to "1" makes the update forced. In every other
     * case, including a null bean, pop windows are loaded instead, so this path requests only one
     * of the two.
     */
    private void showUpdateIfNeeded(UpdateBean updateBean) {
        if (updateBean != null) {
            String versionName = AppInfoUtils.getVersionName();
            int versionCode = AppInfoUtils.getVersionCode();
            // An empty server code leaves 0 here, which a normal positive local version code is
            // not below, so no dialog opens. A non-numeric code makes Integer.parseInt throw
            // NumberFormatException.
            int serverVersionCode = 0;
            if (!TextUtils.isEmpty(updateBean.code)) {
                serverVersionCode = Integer.parseInt(updateBean.code);
            }
            // With an empty local version name no comparison is made, and pop windows load.
            if (!TextUtils.isEmpty(versionName)) {
                int result = AppHeaders.compareVersion(updateBean.versionNumber, versionName);
                if (result > 0 && versionCode < serverVersionCode && !TextUtils.isEmpty(updateBean.downloadUrl)) {
                    boolean forced = TextUtils.equals(updateBean.forcedUpdate, "1");
                    String downloadUrl = updateBean.downloadUrl;
                    String latestVersion = updateBean.versionNumber;
                    String changeLog = updateBean.changeDesc;
                    UpdateDialogManager.getInstance().showUpdateDialog(this, forced, downloadUrl, latestVersion, changeLog);
                    // Returning here skips the pop window request below.
                    return;
                }
            }
        }
        // 无需升级时加载弹框
        presenter.loadPopWindows();
    }
    
    /**
     * Fixed fallback of three tabs, home, loan and mine, in the same order addDefaultFragments
     * adds pages.
     */
    private void setupDefaultTabs(TabBuilder builder) {
        TabItem homeTab = builder.setNormalDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_home_default))
                .setSelectedDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_home_selected))
                .setText(getString(R.string.home_page))
                .build();
        TabItem loanTab = builder.setNormalDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_loan_default))
                .setSelectedDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_loan_selected))
                .setText(getString(R.string.loan_all))
                .build();
        TabItem mineTab = builder.setNormalDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_me_default))
                .setSelectedDrawable(ContextCompat.getDrawable(App.getAppContext(), R.mipmap.tab_icon_me_selected))
                .setText(getString(R.string.mine))
                .build();
        mTabSegment.addTab(homeTab)
                .addTab(loanTab)
                .addTab(mineTab);
    }

    /**
     * Flattens the icons into pairs, preIconImg then aftIconImg, so two icons give [pre0, aft0,
     * pre1, aft1]. Null or empty URLs are kept in place so positions still pair with icons.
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
     * Requests the update check, whose result this view handles in showUpdate or onUpdateFailed.
     * It then reads the icon list saved by SplashActivity.showBottomIcons, so it must run before
     * initViews, because both tab and page setup branch on bottomIcons.
     */
    private void loadBottomIcons() {
        presenter.checkUpdate();
        bottomIcons = SpUtils.getBottomIconList(this);
    }
    
    /**
     * Tabs are added first; initViewPager then links the segment to the pager with
     * setupWithViewPager.
     */
    private void initViews() {
        initTabSegment();
        initViewPager();
    }
    
    /**
     * 设置底部菜单导航栏
     */
    private void initTabSegment() {
        int normalColor = getResources().getColor(R.color.color_c1c0c8);
        int selectedColor = getResources().getColor(R.color.color_34AB67);
        TabBuilder builder = mTabSegment.tabBuilder();
        builder.setColor(normalColor, selectedColor).setTextSize(TabDimensions.sp2px(App.getAppContext(), 10), TabDimensions.sp2px(App.getAppContext(), 10)).setIconPosition(2,
                TabDimensions.dp2px(this, -1), TabDimensions.dp2px(this, 8)).setDynamicIconColor(false);
        if (hasBottomIcons()) {
            setupIconTabs(builder);
        } else {
            setupDefaultTabs(builder);
        }
        //点击Tab时需要记录当前选中的位置索引
        int[] tabPosition = new int[]{-1};
        // The array lets the lambda update the recorded index, since captured locals must be
        // effectively final; -1 means no tab has been clicked yet.
        mTabSegment.setOnTabClickListener(position -> onTabSelected(tabPosition, position));
    }
    
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragmentAdapter = new BaseFragmentAdapter<>(this);
        if (hasBottomIcons()) {
            addIconFragments();
        } else {
            addDefaultFragments();
        }
        // The offscreen limit below equals the page count, so every page stays alive once created
        // and switching tabs does not recreate a fragment.
        mViewPager.setAdapter(fragmentAdapter);
        //ViewPager预加载页数
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        mTabSegment.setupWithViewPager(mViewPager, false);
    }
    
    /**
     * Adds one page per saved icon in list order for codes 1, 2 and 4, the same codes createTab
     * knows; other codes add no page.
     */
    private void addIconFragments() {
        for (BottomIcon item : bottomIcons) {
            int position = item.getPreIconName();
            switch (position) {
                case 1:
                    fragmentAdapter.addFragment(HomeFragment.getInstance(""));
                    break;
                case 2:
                    fragmentAdapter.addFragment(LoanFragment.getInstance(""));
                    break;
                case 4:
                    fragmentAdapter.addFragment(new UserCenterFragment());
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Three pages, in the same order as setupDefaultTabs.
     */
    private void addDefaultFragments() {
        fragmentAdapter.addFragment(HomeFragment.getInstance(null));
        fragmentAdapter.addFragment(LoanFragment.getInstance(null));
        fragmentAdapter.addFragment(new UserCenterFragment());
    }
    
    /**
     * bottomIcons is null before loadBottomIcons and may be null or empty if nothing was saved;
     * either case selects the built-in tabs and pages.
     */
    private boolean hasBottomIcons() {
        return bottomIcons != null && bottomIcons.size() > 0;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * Decodes the file at path, returning null when the file is missing or BitmapFactory cannot
     * decode it. The stream is closed in finally, and a close failure is only logged.
     */
    public Bitmap loadBitmap(String path) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.error("Unable to close content: " + path + "  e:" + e);
                }
            }
        }
        return bitmap;
    }
    
    @Override
    public void showUpdate(UpdateBean updateBean) {
        showUpdateIfNeeded(updateBean);
    }
    
    @Override
    public void showPopWindows(List<PopWindowEntity> list) {
        // A null or empty list shows nothing and keeps the previous entities. The index picked in
        // the pop window is stored for onResume rather than applied here.
        if (list != null && list.size() > 0) {
            popWindowEntities = list;
            SingleViewUtils.showPopWindow(context, this, popWindowEntities, 1, index -> {
                setCurrentPage(index);
            });
        }
    }
    
    @Override
    public void initView() {
        presenter.attachView(this);
    }
    
    @Override
    public void initData() {
        // Order matters: the icons must be loaded before the views branch on them, and selectTab
        // needs the tabs to exist.
        loadBottomIcons();
        initViews();
        mTabSegment.selectTab(selectedTab);
    }
    
    @Override
    public void onPopWindowsFailed() {
    
    }
    
    @Override
    public void onUpdateFailed() {
        // A failed update check falls back to the same pop window request as the no-update path.
        presenter.loadPopWindows();
    }

    
    /**
     * 退出APP
     */
    public void handleExit() {
        // Two presses within 2000 ms exit. A press at t shows the toast and records t; another at
        // t+1500 exits, while one at t+2500 shows the toast again and records the new time.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.show(getString(R.string.exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // SingleViewUtils keeps the dialog and pager in static fields. Dismissing and nulling them
        // here means a later onResume finds viewPager null until it is set again.
        if (SingleViewUtils.dialog != null) {
            SingleViewUtils.dialog.dismiss();
        }
        SingleViewUtils.dialog = null;
        SingleViewUtils.viewPager = null;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras keeps the current tab; one with extras but no "select" chooses
        // tab 0.
        if (intent.getExtras() == null) {
            return;
        }
        this.selectedTab = intent.getIntExtra("select", 0);
        // Guards against the segment not yet being bound.
        if (null != mTabSegment) {
            mTabSegment.selectTab(selectedTab);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the page picked in a pop window each time the activity resumes, but only while
        // SingleViewUtils holds a pager.
        if (null != SingleViewUtils.viewPager) {
            SingleViewUtils.viewPager.setCurrentItem(currentPage);
        }
    }
}
