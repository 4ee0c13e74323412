/*
 * Drives the network test screen through AppDriver against the stub API server. Tapping its button
 * sends a push token, which the server logs and the app reports in the Android log. A session
 * token the server refuses turns into the server's message as a toast. A third test checks that
 * app log lines are written to files under the external files folder. Each test creates its own
 * driver, which the @After method closes.
 */
package com.jalnovio.us.test;

import android.app.Application;
import android.content.Intent;
import android.os.HandlerThread;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTestActivityTest {
    /**
     * The Robolectric application of the current test, used to build intents and to find the
     * package name and files folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    /** Nothing in the app opens the screen: it is started as the system would, from its manifest entry. */
    private void openScreenAndTap() {
        // btn_0 is the screen's only button the tests press; the request it sends is what the
        // assertions below inspect.
        driver.start(new Intent(app, NetworkTestActivity.class)).tap(R.id.btn_0);
    }

    @Test
    public void tokenIsPostedAndTheResultLogged() {
        driver = new AppDriver().launch();
        openScreenAndTap();
        // The stub server records each request it handles, so this checks the exact token that
        // reached it.
        assertTrue(StubApiServer.log().contains("[stub-server] push token received: 1234567890"));
        // ShadowLog captures android.util.Log output; the app's success message must match
        // exactly.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "token保存成功".equals(l.msg)));
    }

    @Test
    public void refusalShowsTheServersMessage() {
        driver = new AppDriver().launch();
        // The token is stored before the tap so that the request carries it; the refusal message
        // is expected as the latest toast.
        SpUtils.putString("CACHE_ACCOUNT_TOKEN", "a session the server has forgotten");
        openScreenAndTap();
        assertEquals("Your login has expired, please log in again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLogLinesReachTheLogFile() throws Exception {
        // The 3000 ms advance gets past the splash, so MainActivity is created and logs its line.
        driver = new AppDriver().launch().advance(3000);
        // the logger writes on its own looper (ShareConfigBuilder names its thread after the package)
        HandlerThread writer = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // More than one thread may carry the package name. Thread ids grow as threads are
            // made, so the largest id is the newest logger.
            if (t instanceof HandlerThread && t.getName().equals(app.getPackageName()) && (writer == null || t.getId() > writer.getId())) {
                writer = (HandlerThread) t;
            }
        }
        // Running the writer's queued work makes the log file exist and be complete before it is
        // read.
        shadowOf(writer.getLooper()).idle();
        StringBuilder text = new StringBuilder();
        // Every regular file under logs is read as UTF-8 and appended. The walk order is not
        // fixed, so only contains is checked.
        try (Stream<Path> files = Files.walk(new File(app.getExternalFilesDir(null), "logs").toPath())) {
            // Casting the method reference to Iterable lets a for-each loop run over the stream.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                text.append(new String(Files.readAllBytes(file), "UTF-8"));
            }
        }
        // The collected text is the assertion message, so a failure prints what was actually
        // logged.
        assertTrue(text.toString(), text.toString().contains(" D Dompet: created MainActivity\n"));
    }
}
