/*
 * Tests a product's middle page and the real-name verification it leads to. The middle page shows
 * the product's figures and reloads on a pull. A first apply goes through verification and a
 * second opens the product's web page. The verification form enforces its input rules and shows a
 * failure message when saving fails, and where it returns depends on where it was opened from.
 * openQuickCash brings a new user to Quick Cash's middle page; each test passes its own phone
 * number, so each logs in a different user. calls counts successful requests to a path in the stub
 * log.
 */
package com.jalnovio.us.ui.product;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.app.App;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.ui.product.activity.RealNameVerificationActivity;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    /** From the launcher, a logged-out tap on Home's Quick Cash (status 1, middle page) logs in, a second opens its middle page. */
    private void openQuickCash(String phone) {
        // The first Quick Cash tap is made logged out and leads to the login; the second, after
        // logging in, opens the middle page.
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close);
        driver.tapText("Quick Cash");
        driver.loginAs(phone);
        driver.tapText("Quick Cash");
        driver.top(ProductMiddlePageActivity.class);
    }

    private static long calls(String path) {
        // Matches the stub log's "<path> -> 200" lines, counting only successful calls.
        return StubApiServer.log().stream().filter(line -> line.contains(path + " -> 200")).count();
    }

    /** A user's pull on the refresh layout; Robolectric draws no frames, so the spinner's animation is ended by hand. */
    private void pullDown(ViewGroup v) throws ReflectiveOperationException {
        // The finger goes down 10 px from the top and moves 40 px every 10 ms for ten steps. It
        // lifts at 410 px after 200 ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 410, 0));
        // View's protected onAnimationEnd is called by reflection on each child that still has an
        // animation. This completes the spinner so the refresh can go on.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i).getAnimation() != null) {
                end.invoke(v.getChildAt(i));
            }
        }
        driver.settle();
    }

    @Test
    public void middlePageShowsTheProductRefreshesAndGoesBack() throws Exception {
        openQuickCash("081200000901");
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Quick Cash", "32%", "Rp 5.000.000",
                "Rp 500.000 - 5.000.000", "180", "days", "91 - 180", "Receive money", "Automatic review, about 5 minutes")));
        // The baseline count of middle page loads is taken first; the pull must add exactly one.
        long loads = calls("/product/middlePage");

        pullDown(driver.top().findViewById(R.id.swipe_refresh_layout));
        assertEquals(loads + 1, calls("/product/middlePage"));

        driver.tap(R.id.fl_back);
        driver.top(MainActivity.class);
    }

    @Test
    public void applyAsksForVerificationThenOpensTheProductPage() {
        openQuickCash("081200000902");
        // A new user's first apply opens verification. After saving a name and a 16-digit ID
        // number, the middle page is back on top.
        driver.tap(R.id.tv_apply);
        driver.top(RealNameVerificationActivity.class);

        driver.type(R.id.edt_real_name_content, "Budi");
        driver.type(R.id.edt_real_name_idcard_content, "3174012345678901");
        driver.tap(R.id.tv_save_real_name_vertification_info);
        driver.top(ProductMiddlePageActivity.class);

        driver.tap(R.id.tv_apply);
        Bundle extras = driver.top(WebViewActivity.class).getIntent().getExtras();
        assertTrue(extras.getString("url"), extras.getString("url").matches("http://127\\.0\\.0\\.1:\\d+/page/p1"));
        assertEquals("Quick Cash", extras.getString("productName"));
        assertEquals("p1", extras.getString("productId"));
    }

    @Test
    public void verificationFormRules() {
        openQuickCash("081200000903");
        driver.tap(R.id.tv_apply);
        RealNameVerificationActivity page = driver.top(RealNameVerificationActivity.class);
        EditText name = page.findViewById(R.id.edt_real_name_content);
        View save = page.findViewById(R.id.tv_save_real_name_vertification_info);

        long saves = calls("/realName/save");
        driver.type(R.id.edt_real_name_content, "Budi2");
        // A name containing a digit is refused entirely, leaving the field empty, and 51 letters
        // are cut to 50.
        assertEquals("", name.getText().toString());
        driver.type(R.id.edt_real_name_content, new String(new char[51]).replace('\0', 'a'));
        assertEquals(50, name.length());
        // A 15-digit ID number keeps the save button disabled.
        driver.type(R.id.edt_real_name_idcard_content, "317401234567890");
        assertFalse(save.isEnabled());
        // a click that reaches the button anyway (it is disabled) is refused too
        save.performClick();
        driver.settle();
        assertEquals(page.getString(R.string.input_correct_idcard), ShadowToast.getTextOfLatestToast());
        // The request count is unchanged, so the refused click sent nothing to the server.
        assertEquals(saves, calls("/realName/save"));

        driver.type(R.id.edt_real_name_idcard_content, "3174012345678901");
        assertTrue(save.isEnabled());
        // With the stub server stopped, the save fails, the save_message_fail toast is shown, and
        // verification stays on top.
        driver.server.stop();
        driver.tap(save);
        assertEquals(page.getString(R.string.save_message_fail), ShadowToast.getTextOfLatestToast());
        driver.top(RealNameVerificationActivity.class);
    }

    /** The release build's routes: from Login (leave dialog) and from Splash (save) both end on Main. */
    @Test
    public void verificationReturnsAsFromSays() {
        // debugEnabled is saved and restored in finally, since close does not reset it in this
        // class.
        boolean debug = App.debugEnabled;
        App.debugEnabled = false;
        try {
            driver = new AppDriver().launch().advance(3000);
            driver.tap(R.id.ll_close);
            driver.tap(R.id.ll_login);
            driver.loginAs("081200000904");
            // The first back opens a dialog whose "stay" keeps the verification page; the second
            // back with "leave" ends on Main.
            driver.top(RealNameVerificationActivity.class).onBackPressed();
            driver.tapText(driver.top().getString(R.string.stay));
            driver.top(RealNameVerificationActivity.class).onBackPressed();
            driver.tapText(driver.top().getString(R.string.leave));
            driver.top(MainActivity.class);

            // On relaunch with 6000 ms on the clock, the same user is sent to verification from
            // the splash. Saving there leaves Main as the only activity.
            driver.launch().advance(6000);
            driver.top(RealNameVerificationActivity.class);
            driver.type(R.id.edt_real_name_content, "Budi");
            driver.type(R.id.edt_real_name_idcard_content, "3174012345678901");
            driver.tap(R.id.tv_save_real_name_vertification_info);
            driver.top(MainActivity.class);
            assertEquals(1, driver.activities().size());
        } finally {
            App.debugEnabled = debug;
        }
    }
}
