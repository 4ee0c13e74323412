/*
 * Tests startup from the splash screen to the main screen. It checks the bottom tabs built from
 * the server's icons or from the defaults, the "select" extra, the double-back exit, and the
 * routing of an unverified user to real-name verification. The tests change StubApiServer.data()
 * before launch to shape the icons. close sets App.debugEnabled back to true after every test,
 * because the verification test turns it off.
 */
package com.jalnovio.us.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.app.App;
import com.jalnovio.us.base.BaseFragmentAdapter;
import com.jalnovio.us.cache.CacheManager;
import com.jalnovio.us.ui.home.fragment.HomeFragment;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.ui.main.activity.SplashActivity;
import com.jalnovio.us.ui.product.activity.RealNameVerificationActivity;
import com.jalnovio.us.ui.usercenter.fragment.UserCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppDriver driver;

    @After
    public void close() {
        App.debugEnabled = true;
        driver.close();
    }

    /**
     * Tab labels in on-screen order, read from the tabs container's texts.
     */
    private static List<String> tabTexts(MainActivity main) {
        return AppDriver.texts(main.findViewById(R.id.tabs));
    }

    @Test
    public void launchReachesMainWithTheServersTabs() {
        driver = new AppDriver();
        List<JsonObject> icons = StubApiServer.data().bottomIcons;
        icons.get(0).addProperty("iconName", "Beranda");
        // A position of 9 puts Beranda after the other two tabs, as the expected order "Loans",
        // "Me", "Beranda" shows.
        icons.get(0).addProperty("iconPosition", 9);
        // an icon whose images can't be had falls back to the app's own tab of its kind
        icons.get(1).addProperty("iconName", "Pinjaman");
        // The expected labels show that this icon's name also falls back, to "Loans", not only its
        // image.
        icons.get(1).addProperty("aftIconImg", "img/none.png");
        // an image address whose last segment has no dot, and one that is missing
        icons.get(2).addProperty("preIconImg", "img/tab_mine");
        icons.get(2).remove("aftIconImg");
        driver.launch();
        // Right after launch and before the clock moves, the splash screen is on top.
        driver.top(SplashActivity.class);

        driver.advance(3000);

        MainActivity main = driver.top(MainActivity.class);
        assertEquals(Arrays.asList("Loans", "Me", "Beranda"), tabTexts(main));
        // The third page is a HomeFragment because the first icon, moved to last, is of the home
        // kind.
        assertTrue(((BaseFragmentAdapter<?>) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(2) instanceof HomeFragment);
        // The icon images are stored in CacheManager's icon directory; tab_home_on.png must exist
        // there after launch.
        assertTrue(new File(CacheManager.getInstance().iconDir, "tab_home_on.png").isFile());
    }

    @Test
    public void defaultTabsWithoutServerIcons() {
        driver = new AppDriver();
        // With no server icons, the defaults give Home, Loans, Me, and the third page is the user
        // center.
        StubApiServer.data().bottomIcons.clear();
        MainActivity main = driver.launch().advance(3000).top(MainActivity.class);
        assertEquals(Arrays.asList("Home", "Loans", "Me"), tabTexts(main));
        ViewPager pager = main.findViewById(R.id.pager);
        assertTrue(((BaseFragmentAdapter<?>) pager.getAdapter()).getItem(2) instanceof UserCenterFragment);
    }

    @Test
    public void selectExtraPicksATabAndBackTwiceWithin2sExits() {
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close);
        MainActivity main = driver.top(MainActivity.class);
        // Starting MainActivity again with select=2 must switch the running main screen's pager to
        // item 2.
        main.startActivity(new Intent(main, MainActivity.class).putExtra("select", 2));
        driver.settle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());

        // The first back only shows the exit toast. After 2100 ms, more than the 2 s window, the
        // next back starts over, showing a second toast and not finishing. The third back falls
        // inside the window and finishes.
        main.onBackPressed();
        driver.advance(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void unverifiedUserIsSentToRealNameVerification() {
        // With debugEnabled off, the app checks verification. This number logs in a user whose
        // login ends on the verification screen with from=LoginActivity.
        App.debugEnabled = false;
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close).tap(R.id.ll_login);
        driver.top(LoginActivity.class);
        driver.loginAs("081200000003");
        assertEquals("LoginActivity", driver.top(RealNameVerificationActivity.class).getIntent().getStringExtra("from"));

        // A relaunch with 2500 ms on the clock routes the same user from the splash straight to
        // verification, this time with a return button.
        driver.launch().advance(2500);
        Intent intent = driver.top(RealNameVerificationActivity.class).getIntent();
        assertEquals("SplashActivity", intent.getStringExtra("from"));
        assertTrue(intent.getBooleanExtra("isNeedReturnBtn", false));
    }
}
