/*
 * Checks the home tab against data served by the stub API server. The checks cover the zones and
 * products, the top card, refresh, the apply button text, amounts in another locale, the pull-up
 * to the loan tab, the no-network view and the routing of product taps. Each test creates an
 * AppDriver and may edit StubApiServer.data() before start() launches the app. The helpers then
 * read views through the static HomeFragment.instance and LoanFragment.fragmentInstance. Counts
 * come from the list adapter, and server calls are counted from the stub's log.
 */
package com.jalnovio.us.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.home.fragment.HomeFragment;
import com.jalnovio.us.ui.loan.fragment.LoanFragment;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    private void start() {
        // Launches the app, waits 3000 ms past the splash, and closes the popup that the main
        // screen shows, which every test here expects to appear.
        driver.launch().advance(3000).tap(R.id.ll_close);
    }

    /** A user's tap, a while after the last one (taps within 800 ms are ignored as repeats). */
    private void tapText(String text) {
        // The 1000 ms step lets several product taps in one test count as separate taps.
        driver.advance(1000).tapText(text);
    }

    private static View home() {
        return HomeFragment.instance.getView();
    }

    private static int rows() {
        // The count includes a footer row when there is one. By default 8 products give 1 card and
        // 7 rows.
        return ((RecyclerView) home().findViewById(R.id.home_rv)).getAdapter().getItemCount();
    }

    private static View card() {
        return home().findViewById(R.id.rv_card);
    }

    private int tab() {
        // Page 1 of the pager is the loan tab, as tapTab(1) in amountsShowInAnotherLanguage shows.
        return ((ViewPager) driver.top().findViewById(R.id.pager)).getCurrentItem();
    }

    /** The text of a view in the list row that shows this product. */
    private static String rowText(View list, String product, int id) {
        RecyclerView rows = (RecyclerView) list;
        // Only attached child views are searched, so a product scrolled out of view gives the
        // AssertionError.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(product)) {
                return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no row of " + product);
    }

    /** How often the server answered this call in this test. */
    private long count(String call) {
        // Counts log lines that contain the call path as a substring.
        return StubApiServer.log().stream().filter(line -> line.contains(call)).count();
    }

    @Test
    public void homeShowsTheServersZonesAndProductsWithTheCard() {
        driver = new AppDriver();
        start();

        assertTrue(AppDriver.texts(home()).containsAll(Arrays.asList("New users", "Big amounts", "Fast approval", "Payday")));
        assertTrue(card().isShown());
        assertEquals("Quick Cash", AppDriver.texts(card()).get(0));
        // 8 stub products: the card shows the first one, and the other 7 are rows.
        assertEquals(7, rows());
    }

    @Test
    public void refreshAppliesTheCardSplitAndTheFooterAtTenRows() {
        driver = new AppDriver();
        List<JsonObject> products = StubApiServer.data().products;
        // Deep copies keep the added products separate, so later edits to one do not change the
        // others.
        products.add(products.get(1).deepCopy());
        products.add(products.get(1).deepCopy());
        start();
        // 10 products: the card takes the first, 9 rows, no footer
        assertTrue(card().isShown());
        // 10 products: 1 on the card, 9 as rows, and no footer below ten rows.
        assertEquals(9, rows());

        // the server drops the card; pulled down (the spinner's animation, which fires the listener
        // on a device, isn't drawn here: i() fires it as a pull does): 10 rows and the footer
        StubApiServer.data().mainZoneSwitch = 2;
        ((SmartRefreshLayout) home().findViewById(R.id.swipe_refresh_layout)).i();
        // Settling runs the refresh's request and response, so the list is bound again before the
        // checks.
        driver.settle();

        assertFalse(card().isShown());
        // Without the card, all 10 products are rows, and the footer makes 11.
        assertEquals(11, rows());
        assertFalse(((SmartRefreshLayout) home().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        driver.tapText("View more loans");
        assertEquals(1, tab());
    }

    @Test
    public void theApplyButtonFollowsTheSlotsLeft() {
        driver = new AppDriver();
        List<JsonObject> products = StubApiServer.data().products;
        // applyNum equal to applyAllNum marks every product as full. Smart Credit's empty applyNum
        // then makes it the exception, with "Apply now".
        products.forEach(p -> p.add("applyNum", p.get("applyAllNum")));
        AppDriver.product("Smart Credit").addProperty("applyNum", "");
        start();
        View list = home().findViewById(R.id.home_rv);
        assertEquals("Full today, apply tomorrow", rowText(list, "Easy Loan", R.id.tv_apply));
        assertEquals("Apply now", rowText(list, "Smart Credit", R.id.tv_apply));

        // no slot limits any more: the rows, bound again, are all open
        products.forEach(p -> p.addProperty("applyAllNum", "0"));
        ((SmartRefreshLayout) home().findViewById(R.id.swipe_refresh_layout)).i();
        driver.settle();
        assertFalse(AppDriver.texts(list).contains("Full today, apply tomorrow"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void amountsShowInAnotherLanguage() {
        driver = new AppDriver();
        start();
        // The card shows the "Rp " prefix, while list rows show the bare grouped number; the en-US
        // locale uses commas.
        assertEquals("Rp 5,000,000", ((TextView) card().findViewById(R.id.tv_loan_money)).getText().toString());
        assertEquals("10,000,000", rowText(home().findViewById(R.id.home_rv), "Easy Loan", R.id.tv_edu));

        driver.tapTab(1);
        assertEquals("5,000,000", rowText(LoanFragment.fragmentInstance.getView().findViewById(R.id.loan_rv), "Quick Cash", R.id.tv_edu));
    }

    @Test
    public void pullUpOpensTheLoanTab() {
        driver = new AppDriver();
        start();
        // one long upward drag: scrolls to the end of the list, then pulls past it
        View layout = home().findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        // All events share the time t. The drag starts at y 350 and moves up in 150 px steps to
        // -2950, 23 moves, then lifts at -3000. The list scrolls to its end first, and the pull
        // past it fires the layout's load-more, which switches to the loan tab.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 350, 0));
        for (int y = 350; y > -3000; y -= 150) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -3000, 0));
        driver.settle();

        assertEquals(1, tab());
    }

    @Test
    public void noNetworkShowsTheRetryViewUntilARetryLoads() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the retry view shows and no products request is sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        driver = new AppDriver();
        start();
        assertTrue(home().findViewById(R.id.ll_no_wifi).isShown());
        assertEquals(0, count("/home/products"));

        // A connected Wi-Fi network is restored before the retry, so the tap loads the 7 rows.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        driver.tap(R.id.iv_refresh);

        assertFalse(home().findViewById(R.id.ll_no_wifi).isShown());
        assertEquals(7, rows());
    }

    @Test
    public void productTapsFollowTheProductStatus() {
        driver = new AppDriver();
        start();
        tapText("Easy Loan");
        // Tapping a product while logged out brings up the login screen, which is expected on top
        // before loginAs.
        driver.top(LoginActivity.class);
        driver.loginAs("081234567890");

        // status 1, middle page: the click is logged, then the middle page opens
        tapText("Quick Cash");
        // A status 1 product logs the click with the server before it opens anything.
        assertEquals(1, count("/product/clickLog"));
        driver.top(ProductMiddlePageActivity.class).onBackPressed();
        driver.settle();
        // status 1, no middle page: the product URL in the web view
        tapText("Easy Loan");
        assertEquals(2, count("/product/clickLog"));
        assertTrue(driver.top(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("page/p2"));
        driver.top().onBackPressed();
        driver.settle();
        // status 0: the reminder dialog
        tapText("Smart Credit");
        assertEquals("Full today, apply tomorrow", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button closes the reminder, so the next tap reaches the list.
        driver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // status 3: the qualification toast
        tapText("Daily Fund");
        assertEquals("You do not meet the requirements of this product", ShadowToast.getTextOfLatestToast());
        // a zone entry of jumpType 1 opens the zone's first product
        tapText("Fast approval");
        // Fast approval is a zone entry; its first product opens the middle page.
        driver.top(ProductMiddlePageActivity.class);
    }
}
