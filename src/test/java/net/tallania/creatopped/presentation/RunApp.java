package net.tallania.creatopped.presentation;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import site.SiteStandIn;

/** Starts the site stand-in and the app under Robolectric, and prints each row of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) throws Exception {
        // Set before any Robolectric run, so Android classes are instrumented at run time instead
        // of taken from preinstrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        SiteStandIn site = AppTesting.startSite();
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        site.server.stop(0);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test public void showMainScreen() throws Exception {
        MainActivity activity = AppTesting.startApp();
        System.out.println("Main screen:");
        for (String row : AppTesting.rows(activity)) {
            System.out.println("  " + row);
        }
    }
}
