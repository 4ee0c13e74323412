/*
 * Tests the Loan tab's product list: the filter drop-down narrowing it, the empty-result state,
 * and paging by pulling up. openLoanTab is also used by LoanSearchTest to reach the tab. The tests
 * change StubApiServer.data() before or between steps to shape what the list requests return.
 * listRequests counts successful list calls in the stub's log, so a test can compare counts before
 * and after an action.
 */
package com.jalnovio.us.ui.loan;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.loan.adapter.LoanAdapter;
import com.jalnovio.us.ui.loan.fragment.LoanFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanTest {
    private AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    /** From the launcher to the Loan tab; returns the tab's view. */
    static View openLoanTab(AppDriver driver) {
        // Tab index 1 is Loans in the default tab order (Home, Loans, Me) that LaunchTest expects.
        driver.launch().advance(3000).tap(R.id.ll_close).tapTab(1);
        // The view comes from the fragment held in LoanFragment's static fragmentInstance, not
        // from a lookup in the activity.
        return LoanFragment.fragmentInstance.getView();
    }

    private static List<String> names(RecyclerView list) {
        // Names come from the adapter's product list rather than from laid-out rows, so items not
        // on screen are counted too.
        return ((LoanAdapter) list.getAdapter()).getProducts().stream().map(p -> p.productName).collect(Collectors.toList());
    }

    /** Picks a label in the drop-down of a filter box. */
    private void pick(View box, int label) {
        // Tapping the box opens its drop-down; the latest popup window of the application is taken
        // to be that drop-down.
        driver.advance(1000).tap(box);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView labels = popup.getContentView().findViewById(R.id.pw_select_recycler);
        // The label list is checked only for index 2, the call that opens the drop-down with its
        // full list.
        if (label == 2) {
            assertEquals(Arrays.asList("All requirements", "ID card only", "Salary slip", "New users welcome"), AppDriver.texts(labels));
        }
        driver.tap(labels.getChildAt(label));
        // Picking a label must also close the drop-down.
        assertFalse(popup.isShowing());
    }

    @Test
    public void aFilterNarrowsTheListAndAnEmptyResultShowsNoData() {
        View loan = openLoanTab(driver);
        RecyclerView list = loan.findViewById(R.id.loan_rv);
        // The stub starts with 8 products; the paging test adds p9 to p20 on top of these.
        assertEquals(8, names(list).size());

        pick(loan.findViewById(R.id.cb_four), 2);
        assertEquals("Salary slip", ((TextView) loan.findViewById(R.id.cb_four)).getText().toString());
        // Only these three of the 8 products carry the "Salary slip" requirement in the stub data.
        assertEquals(Arrays.asList("Easy Loan", "Daily Fund", "Star Credit"), names(list));

        // With no products on the server, the next filter returns nothing. The list is hidden and
        // the state panel shows the no_data text.
        StubApiServer.data().products.clear();
        pick(loan.findViewById(R.id.cb_four), 1);
        assertTrue(loan.findViewById(R.id.ll_no_wifi).isShown());
        assertFalse(list.isShown());
        assertEquals(driver.top().getString(R.string.no_data), ((TextView) loan.findViewById(R.id.state_tv)).getText().toString());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageUntilThereIsNoMore() {
        // Twelve deep copies of the first product, with ids p9 to p20, bring the total to 20. The
        // first load shows 15, leaving 5 for page 2 and none for page 3.
        for (int i = 9; i <= 20; i++) {
            JsonObject p = StubApiServer.data().products.get(0).deepCopy();
            p.addProperty("productId", "p" + i);
            StubApiServer.data().products.add(p);
        }
        View loan = openLoanTab(driver);
        RecyclerView list = loan.findViewById(R.id.loan_rv);
        assertEquals(15, names(list).size());
        // a pull to refresh that fails leaves the paging where it was
        List<JsonObject> products = StubApiServer.data().products;
        StubApiServer.data().products = null;
        ((SmartRefreshLayout) loan.findViewById(R.id.swipe_refresh_layout)).i();
        driver.settle();
        // Restoring the list after the failed refresh lets the page requests from the swipes
        // succeed.
        StubApiServer.data().products = products;
        // The baseline is taken after the failed refresh, so only requests caused by the swipes
        // are counted.
        long requests = listRequests();
        // Twelve swipes is more than the two requests needed. The extra swipes check that no
        // request follows the empty third page.
        for (int i = 0; i < 12; i++) {
            swipeUp(loan.findViewById(R.id.swipe_refresh_layout));
        }
        assertEquals(20, names(list).size());
        // pages 2 and the empty 3rd; no request after the end
        assertEquals(requests + 2, listRequests());
    }

    private static long listRequests() {
        // Matches the stub log's line format "<path> -> <status>" for the product list endpoint.
        return StubApiServer.log().stream().filter(l -> l.endsWith("/product/list -> 200")).count();
    }

    /** A finger drawn up 250 px across the view. */
    private void swipeUp(View v) {
        // Twelve events 10 ms apart: a DOWN 10 px above the bottom edge, then ten MOVEs each 25 px
        // higher. The final UP stays at 250 px up, because Math.min caps i at 10.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y - Math.min(i, 10) * 25, 0));
        }
        driver.settle();
    }
}
