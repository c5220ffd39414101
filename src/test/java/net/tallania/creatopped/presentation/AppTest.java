package net.tallania.creatopped.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import durham.pixelmons.com.R;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import model.ModFile;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import site.SiteStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private SiteStandIn site;

    /**
     * A fresh site per test keeps site.paths limited to that test's own requests.
     */
    @Before public void setUp() throws Exception {
        site = AppTesting.startSite();
    }

    @After public void tearDown() {
        site.server.stop(0);
    }

    @Test public void listShowsTheNamedPostsInTheirOrder() throws Exception {
        MainActivity activity = AppTesting.startApp();
        // Rows are the list's children read top to bottom, so this checks the order as well as the
        // names.
        assertEquals(List.of("Castle & Knights", "Sky Islands", "Farm Animals"), AppTesting.rows(activity));
    }

    /**
     * Each start sends one posts request, so two starts leave exactly two paths; the one under ru
     * still ends in posts but differs from the default one.
     */
    @Test public void russianLocaleAsksOnAnotherPath() throws Exception {
        AppTesting.startApp();
        RuntimeEnvironment.setQualifiers("ru");
        AppTesting.startApp();
        assertEquals(2, site.paths.size());
        assertTrue(site.paths.get(1).endsWith("posts"));
        assertFalse(site.paths.get(0).equals(site.paths.get(1)));
    }

    @Test public void rowOpensItsAddonScreenAndBackReturns() throws Exception {
        MainActivity activity = AppTesting.startApp();
        AddonFragment first = AppTesting.open(activity, 1);
        assertEquals("Sky Islands", first.getBinding().title.getText().toString());
        assertEquals("Floating islands with rare ores.", first.getBinding().description.getText().toString().trim());
        AppTesting.idleUntil(() -> first.getBinding().image.getDrawable() != null);
        first.getBinding().back.performClick();
        // AppTesting.open waits for any fragment in R.id.main, so the old one must be gone first
        // or open would return it again.
        AppTesting.idleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.main) == null);
        AddonFragment second = AppTesting.open(activity, 2);
        assertEquals("Farm Animals", second.getBinding().title.getText().toString());
        // The closed screen is not bound again when the mods are published anew.
        second.getBinding().fav.performClick();
        // One looper pass runs the click's posted work before the test ends.
        AppTesting.idleUntil(() -> true);
    }

    @Test public void missingArgumentsAndFailedRequest() throws Exception {
        AddonFragment noArguments = new AddonFragment();
        // No arguments at all gives IllegalStateException; an empty Bundle gives
        // IllegalArgumentException naming the missing addonId key.
        IllegalStateException none = assertThrows(IllegalStateException.class, noArguments.argsDelegate::getValue);
        assertTrue(none.getMessage().endsWith(" has null arguments"));
        AddonFragment noKey = new AddonFragment();
        noKey.setArguments(new Bundle());
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, noKey.argsDelegate::getValue);
        assertTrue(missing.getMessage().startsWith("Required argument \"addonId\" is missing"));

        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there,
        // so the app's request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("mods.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // launch rather than startApp, since no rows will appear to wait for.
        MainActivity activity = AppTesting.launch();
        // Waits until the failure is logged once under the ModsErrorHandler tag.
        AppTesting.idleUntil(() -> ShadowLog.getLogsForTag("ModsErrorHandler").size() == 1);
        assertFalse(activity.isFinishing());
        assertEquals(List.of(), AppTesting.rows(activity));
    }

    @Test public void heartTogglesTheSavedFavourite() throws Exception {
        MainActivity activity = AppTesting.startApp();
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        AddonFragment screen = AppTesting.open(activity, 0);
        tapHeart(screen);
        // One favourite is saved as its id with a trailing comma, here 12 for the first row's mod;
        // a second tap leaves an empty string, not null.
        assertEquals("12,", preferences.getString("fav_mods", null));
        assertHeart(screen, R.drawable.ic_heart_fill, R.color.hollywood_cherise);
        tapHeart(screen);
        assertEquals("", preferences.getString("fav_mods", null));
        assertHeart(screen, R.drawable.ic_heart, R.color.white_trans);
        // The saved favourite survives a new start.
        tapHeart(screen);
        // getPreferences is keyed by activity class, so the new MainActivity reads the saved
        // favourite and its screen opens with the filled heart.
        assertHeart(AppTesting.open(AppTesting.startApp(), 0), R.drawable.ic_heart_fill, R.color.hollywood_cherise);
    }

    private static void tapHeart(AddonFragment screen) throws InterruptedException {
        screen.getBinding().fav.performClick();
        AppTesting.idleUntil(() -> true);
    }

    private static void assertHeart(AddonFragment screen, int drawable, int color) {
        // Robolectric records the resource id each drawable was loaded from, which tells the
        // filled heart from the empty one.
        assertEquals(drawable, shadowOf(screen.getBinding().favoriteIcon.getDrawable()).getCreatedFromResId());
        assertEquals(screen.requireContext().getColor(color), screen.getBinding().favoriteLabel.getCurrentTextColor());
    }

    @Test public void downloadsTheFileAndOpensIt() throws Exception {
        MainActivity activity = AppTesting.startApp();
        AddonFragment screen = AppTesting.open(activity, 0);
        List<String> shown = new ArrayList<>();
        // Records every button text in order, so the whole progress sequence can be checked after
        // the download.
        screen.buttonText.observe(screen.getViewLifecycleOwner(), shown::add);
        screen.getBinding().button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View file = ((ViewGroup) dialog.findViewById(R.id.files)).getChildAt(0);
        file.performClick();
        assertTrue(file.isSelected());
        dialog.findViewById(R.id.button).performClick();
        assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
        String ready = activity.getString(R.string.addon_button_ready_text);
        AppTesting.idleUntil(() -> screen.getBinding().button.getText().toString().equals(ready));
        // The text runs from 0 / 0 % through a first step between 1 and 99 to 100 / 100 %, then
        // the ready text.
        assertEquals("0 / 0 %", shown.get(0));
        assertTrue(shown.get(1).matches("[1-9][0-9]? / 100 %"));
        assertEquals(List.of("100 / 100 %", ready), shown.subList(shown.size() - 2, shown.size()));

        // With the file ready, the same button opens it instead of showing the dialog.
        screen.getBinding().button.performClick();
        File downloaded = new File(screen.getDownloadDirectory(), "castle.mcaddon");
        // The file is handed on through the minecraft scheme's import URI, which carries its local
        // path.
        assertEquals("minecraft://?import=" + downloaded.getPath(), shadowOf(activity).getNextStartedActivity().getDataString());
        byte[] served = new URL(site.address + "/files/castle.mcaddon").openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(downloaded.toPath()));
    }

    @Test public void downloadErrorPaths() throws Exception {
        MainActivity activity = AppTesting.startApp();
        AddonFragment screen = AppTesting.open(activity, 0);
        // Download with no file selected only hides the dialog.
        screen.getBinding().button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button).performClick();
        assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
        assertEquals(1, screen.downloadState);
        // A file whose name carries a path part is not downloaded.
        screen.getBinding().button.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.files)).getChildAt(1).performClick();
        dialog.findViewById(R.id.button).performClick();
        assertEquals(1, screen.downloadState);
        assertNull(screen.downloadedFile);
        // While a download runs the button does nothing.
        screen.downloadState = 2;
        screen.getBinding().button.performClick();
        // No new dialog appeared, so the click was ignored.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // With no app for the minecraft scheme, the toast shows.
        screen.downloadState = 3;
        screen.downloadedFile = new ModFile("castle.mcaddon", site.address + "/files/castle.mcaddon");
        // Makes Robolectric throw ActivityNotFoundException when no activity handles the intent,
        // which the app answers with its launch-error toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        screen.getBinding().button.performClick();
        assertEquals(activity.getString(R.string.error_launch), ShadowToast.getTextOfLatestToast());
    }
}
