package com.jalnovio.us;

import android.app.Dialog;
import android.view.View;

import com.jalnovio.dompet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start (README: `mvn -B test -Pstart`): the app launched under Robolectric with its own App and the stub
 * API server; each screen's texts are printed and its screenshot written under target/screens/. It goes through
 * the splash, the main screen with its popups, and the three tabs, and ends on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private AppDriver driver;

    @Test
    public void start() throws Exception {
        driver = new AppDriver().launch();
        show("1-splash");
        driver.advance(3000);
        show("2-main");
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            show("3-popup", popup.getWindow().getDecorView());
            driver.tap(R.id.ll_close);
        }
        String[] tabs = {"4-loan-tab", "5-mine-tab", "6-home-tab"};
        for (int i = 0; i < tabs.length; i++) {
            driver.tapTab((i + 1) % 3);
            show(tabs[i]);
        }
    }

    private void show(String name) throws Exception {
        show(name + "-" + driver.top().getClass().getSimpleName(), driver.top().getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        File png = AppDriver.screenshot(root, name);
        System.out.println("== " + name + " (" + png + ")");
        for (String text : AppDriver.texts(root)) {
            System.out.println("   " + text);
        }
    }

    @After
    public void close() {
        driver.close();
    }
}
