package net.tallania.creatopped.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import durham.pixelmons.com.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import org.robolectric.Robolectric;

import repository.ModsRepository;

import site.SiteStandIn;

/** Starts the site stand-in and the app as the manifest does, and waits on the main looper. */
final class AppTesting {
    static SiteStandIn startSite() throws Exception {
        SiteStandIn site = new SiteStandIn(Paths.get("stubs/site"), 0);
        System.setProperty("mods.server", site.address);
        return site;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    // A new MainActivity, after the mods of an earlier test are cleared.
    static MainActivity launch() {
        ModsRepository.mods.postValue(new ArrayList<>());
        return Robolectric.setupActivity(MainActivity.class);
    }

    // A new MainActivity, once its list shows the loaded mods.
    static MainActivity startApp() throws InterruptedException {
        MainActivity activity = launch();
        idleUntil(() -> !rows(activity).isEmpty());
        return activity;
    }

    static List<String> rows(MainActivity activity) {
        ViewGroup list = activity.findViewById(R.id.mods);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    // Taps a row and returns the addon screen, once it shows its mod.
    static AddonFragment open(MainActivity activity, int row) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.mods)).getChildAt(row).performClick();
        idleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.main) != null);
        AddonFragment fragment = (AddonFragment) activity.getFragmentManager().findFragmentById(R.id.main);
        idleUntil(() -> fragment.getBinding().title.length() > 0);
        return fragment;
    }
}
