package com.jalnovio.us;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README: `mvn -B test -Pstart`): the app launched under Robolectric with its own App and the stub
 * API server; each screen's texts are printed and its screenshot written under target/screens/.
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
    }

    private void show(String name) throws Exception {
        Activity top = driver.top();
        File png = driver.screenshot(name);
        System.out.println("== " + top.getClass().getSimpleName() + " (" + png + ")");
        for (String text : driver.texts()) {
            System.out.println("   " + text);
        }
    }

    @After
    public void close() {
        driver.close();
    }
}
