/*
 * Drives the feedback screen under Robolectric. One test reaches it from the third tab after
 * logging in, submits a text and a phone number, then checks the toast, the return to MainActivity
 * and the stub server's log line. The other starts the screen alone and checks that the two
 * refusal toasts come in order.
 */
package com.jalnovio.us.ui.usercenter;

import android.content.Intent;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.ui.usercenter.activity.FeedBackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private AppDriver driver;

    @After
    public void close() {
        // Every test assigns driver on its first line, so this closes the one the finished test
        // built.
        driver.close();
    }

    /** Feedback from the Mine tab goes to the server, whose message is shown; the screen closes. */
    @Test
    public void feedbackIsSubmitted() {
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close);
        // Index 2 is the third tab, the one whose login row and feedback entry the next steps tap.
        driver.tapTab(2);
        driver.tap(R.id.ll_login).loginAs("081200002222");
        driver.advance(1000).tap(R.id.yjfk_tv).top(FeedBackActivity.class);

        driver.type(R.id.edit_feedback, "Loans load slowly").type(R.id.phone_et, "081299990000").tap(R.id.commit_tv);

        // Only the end of the toast is pinned, so any server wording before "has been received"
        // passes.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("has been received"));
        driver.top(MainActivity.class);
        // If no line matches, the message argument prints the whole stub log. A match needs the
        // received prefix and both typed values on the same line.
        assertTrue(StubApiServer.log().toString(), StubApiServer.log().stream().anyMatch(line -> line.startsWith("[stub-server] feedback received")
                && line.contains("Loans load slowly") && line.contains("081299990000")));
    }

    /** Empty content is refused before an empty phone, and the screen stays. */
    @Test
    public void emptyContentOrPhoneIsRefused() {
        driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        driver.tap(R.id.commit_tv);
        // Content is checked first: with both fields empty, only the content toast appears.
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());

        driver.type(R.id.edit_feedback, "Slow").advance(1000).tap(R.id.commit_tv);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        driver.top(FeedBackActivity.class);
    }
}
