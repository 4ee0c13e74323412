/*
 * Tests the loan search screen: its hot labels, typed search results, and the history of products
 * opened from it. openSearch runs before each test. A logged-out tap on the first Loan tab product
 * leads to the login screen, and after the login the search is opened. The tests then share the
 * search activity and its history container. type and tapLater both move the clock 1000 ms before
 * acting, so consecutive steps are a second apart.
 */
package com.jalnovio.us.ui.loan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.loan.activity.LoanSearchActivity;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoanSearchTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own driver and its own login.
     */
    private AppDriver driver = new AppDriver();
    private LoanSearchActivity search;
    private ViewGroup history;

    /** A new user logs in by tapping a product on the Loan tab, then opens the search. */
    @Before
    public void openSearch() {
        View loan = LoanTest.openLoanTab(driver);
        driver.tap(((RecyclerView) loan.findViewById(R.id.loan_rv)).getChildAt(0));
        driver.top(LoginActivity.class);
        driver.loginAs("081234567890").advance(1000).tap(loan.findViewById(R.id.tv_search));
        search = driver.top(LoanSearchActivity.class);
        // Container of the history labels; the tests read its children's texts in display order,
        // newest first.
        history = search.findViewById(R.id.historyLabelContainer);
    }

    @After
    public void close() {
        driver.close();
    }

    /**
     * Types into the search box's text field and returns the results list, which the tests index
     * by child position.
     */
    private RecyclerView type(String text) {
        driver.advance(1000).type(R.id.search_src_text, text);
        return search.findViewById(R.id.recyclerView);
    }

    private void tapLater(View view) {
        driver.advance(1000).tap(view);
    }

    @Test
    public void searchOpensProductsAndKeepsThemInTheHistory() {
        View hot = search.findViewById(R.id.labelContainer);
        assertTrue(AppDriver.texts(hot).containsAll(Arrays.asList("Quick Cash", "Easy Loan", "Smart Credit")));
        // A hot label goes through the product's middle page, identified by productId p1;
        // finishing it returns to the search.
        driver.tapText("Quick Cash");
        assertEquals("p1", driver.top(ProductMiddlePageActivity.class).getIntent().getStringExtra("productId"));
        driver.top().finish();

        // "mini" matches only Mini Cash. That product opens its web page at /page/p8 directly,
        // with no middle page.
        RecyclerView results = type("mini");
        assertEquals(Collections.singletonList("Mini Cash"), AppDriver.texts(results));
        tapLater(results.getChildAt(0));
        assertTrue(driver.top(WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/page/p8"));
        driver.top().finish();
        // Settling after the finish lets the search screen resume before its history is read.
        driver.settle();
        assertEquals(Collections.singletonList("Mini Cash"), AppDriver.texts(history));

        // Clearing the history hides both the history container and the delete button.
        tapLater(search.findViewById(R.id.textView_delete));
        assertFalse(history.isShown());
        assertFalse(search.findViewById(R.id.textView_delete).isShown());
    }

    @Test
    public void historyKeepsTheThreeLatestOnce() {
        // Quick Cash, Smart Credit (full: dialog), Daily Fund (not eligible: toast), Flexi Loan (no link) ...
        AppDriver.product("Flexi Loan").addProperty("productUrl", "");
        RecyclerView results = type("i");
        // Results for "i" are, by index, Quick Cash, Smart Credit, Daily Fund, Flexi Loan. The
        // taps are Smart Credit, Daily Fund, Flexi Loan, Smart Credit, Quick Cash. The expected
        // history, newest first and three long, holds neither Smart Credit tap.
        for (int i : new int[]{1, 2, 3, 1, 0}) {
            tapLater(results.getChildAt(i));
        }
        // Only the last tap, Quick Cash, left a middle page open; it is closed so the history can
        // be read on the search screen.
        driver.top(ProductMiddlePageActivity.class).finish();
        driver.settle();
        assertEquals(Arrays.asList("Quick Cash", "Flexi Loan", "Daily Fund"), AppDriver.texts(history));

        // With Daily Fund gone from the stub data, its history label (index 2) now gets the
        // no-detail toast, and the search screen stays on top.
        StubApiServer.data().products.removeIf(p -> p.get("productName").getAsString().equals("Daily Fund"));
        tapLater(history.getChildAt(2));
        assertEquals(search.getString(R.string.product_no_detail), ShadowToast.getTextOfLatestToast());
        driver.top(LoanSearchActivity.class);
    }
}
