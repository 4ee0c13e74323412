/*
 * Robolectric test that launches the app and logs in through the "New users" entry on the home
 * screen. It then checks that the same entry opens a zone screen with the zone's banner and
 * products, and that each product reacts to a tap according to its status. The driver is built
 * inside the test and closed after it by close.
 */
package com.jalnovio.us.ui.home;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.home.activity.ZoneActivity;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZoneTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void zoneEntryOpensTheZonesProductsWithTheTapRules() {
        // The clock moves 3000 ms ahead so the launch screen has passed before the first tap. A
        // tap on the entry while logged out must end on the login screen, as the next line
        // asserts.
        driver = new AppDriver().launch().advance(3000).tap(R.id.ll_close);
        driver.tapText("New users");
        driver.top(LoginActivity.class);
        driver.loginAs("081234567890");

        // After login, the same entry opens the zone itself instead of the login screen.
        driver.advance(1000).tapText("New users");
        // the zone's name, its banner, then its products
        assertNotNull(driver.top(ZoneActivity.class).findViewById(R.id.iv_zone_banner));
        assertTrue(driver.texts().containsAll(Arrays.asList("New users", "Quick Cash", "Smart Credit")));

        // status 1 with a middle page
        driver.advance(1000).tapText("Quick Cash");
        assertTrue(driver.top(ProductMiddlePageActivity.class).getIntent().getStringExtra("productUrl").endsWith("page/p1"));
        // Back and settle bring the zone list to the top again, so the second product is tapped on
        // the zone screen.
        driver.top().onBackPressed();
        driver.settle();
        // status 0: the reminder dialog
        driver.advance(1000).tapText("Smart Credit");
        // A status 0 product opens no page; its reminder text is the message of the latest alert
        // dialog.
        assertEquals("Full today, apply tomorrow", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
