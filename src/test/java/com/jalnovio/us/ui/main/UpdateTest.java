/*
 * Tests the version check and the popups at startup. A newer forced version shows the update
 * dialog with no leave button and no popup pager. Without a newer version code, the popup pager
 * shows the server's pop windows, and tapping them logs clicks and opens their links.
 * versionCompare exercises AppHeaders.compareVersion directly. close checks the driver for null
 * because versionCompare never creates one.
 */
package com.jalnovio.us.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;
import com.jalnovio.us.utils.AppHeaders;
import com.jalnovio.us.utils.singleviewutils.SingleViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private AppDriver driver;

    @After
    public void close() {
        if (driver != null) {
            driver.close();
        }
    }

    @Test
    public void newerForcedVersionShowsTheUpdateDialog() {
        driver = new AppDriver();
        StubApiServer.Version version = StubApiServer.data().version;
        // Code "2" is what makes the version newer; forcedUpdate "1" marks it forced, which
        // removes the leave button.
        version.versionNumber = "1.0.1";
        version.code = "2";
        version.forcedUpdate = "1";
        version.changeDesc = "Faster;Safer";
        driver.launch().advance(3000);

        List<String> texts = driver.texts();
        // The version is shown with a leading "v", and the ";"-separated change list is shown one
        // item per line.
        assertTrue(texts.toString(), texts.contains("v1.0.1") && texts.contains("Faster\nSafer"));
        assertFalse(driver.screen().findViewById(R.id.btn_leave).isShown());
        assertNull(driver.screen().findViewById(R.id.vp_pop_window));

        driver.tap(R.id.btn_update);
        // The driver records outgoing intents in external; the last one must be a view of the
        // download page under the API base URL.
        Intent download = driver.external.get(driver.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "page/download", download.getDataString());
    }

    @Test
    public void withoutANewerVersionCodeThePopupsShowAndOpenTheirLinks() {
        driver = new AppDriver();
        // Only the version name is raised while the code stays, so no update dialog appears and
        // the popups are shown instead.
        StubApiServer.data().version.versionNumber = "1.1.0";
        driver.launch().advance(3000);

        // The pager is read from SingleViewUtils' static field and must be the same view that is
        // on screen.
        ViewPager pages = SingleViewUtils.viewPager;
        assertEquals(pages, driver.screen().findViewById(R.id.vp_pop_window));
        assertEquals(StubApiServer.data().popWindows.size(), pages.getAdapter().getCount());
        // The log size is taken first so only lines written after the tap are searched.
        int lines = StubApiServer.log().size();
        // Tapping the first popup while logged out logs a click and leads to the login screen.
        driver.tap(pages.getChildAt(0));
        assertTrue(StubApiServer.log().subList(lines, StubApiServer.log().size()).contains("[stub-server] /product/clickLog -> 200"));
        driver.top(LoginActivity.class);

        driver.loginAs("081200000004");
        // After the login, the pager stands on its second page, and that page's link opens the p6
        // web page.
        assertEquals(1, pages.getCurrentItem());
        driver.tap(pages.getChildAt(1));
        assertTrue(driver.top(WebViewActivity.class).url.endsWith("page/p6?productId=p6"));
    }

    @Test
    public void versionCompare() {
        // Segments compare as numbers, not text: 10 beats 9. Missing segments count as zero, so
        // "1.0" equals "1.0.0", while a nonzero extra segment makes the longer version greater.
        assertEquals(1, AppHeaders.compareVersion("1.0.1", "1.0.0"));
        assertEquals(1, AppHeaders.compareVersion("1.0.10", "1.0.9"));
        assertEquals(-1, AppHeaders.compareVersion("1.9", "1.10.0"));
        assertEquals(0, AppHeaders.compareVersion("1.0", "1.0.0"));
        assertEquals(1, AppHeaders.compareVersion("1.0.0.1", "1.0"));
        assertEquals(-1, AppHeaders.compareVersion("1.0", "1.0.0.1"));
    }
}
