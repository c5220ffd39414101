/*
 * Builds a mods-list URL from the device's first system locale and the mods string resource, and
 * queues it as an array request with success and error handlers. It then binds the list view to
 * ModsRepository.mods. The activity owns the request queue: onCreate creates it and onDestroy
 * stops it, so onDestroy relies on onCreate having run. A tap on a row pushes an AddonFragment
 * onto the back stack.
 */
package net.tallania.creatopped.presentation;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;

import activity.CompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ListenerAdapter;

import core.UnitValue;

import durham.pixelmons.com.R;

import java.util.Locale;

import kotlinsupport.Checks;

import locale.LocaleCompat;

import mods.ModAdapter;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import network.HttpRequest;
import network.HttpRequestQueue;

import repository.ModsErrorHandler;
import repository.ModsRepository;
import repository.ModsSuccessHandler;

import requests.ArrayRequest;
import requests.RequestQueues;

import response.ResponseAdapter;

import text.TextCharsets;

/**
 * Starts the mods list request as soon as the screen is created, and shows the loaded mods.
 */
public final class MainActivity extends CompatActivity {
    /**
     * Assigned in onCreate and stopped in onDestroy.
     */
    private HttpRequestQueue queue;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        String string = getString(R.string.mods);
        Checks.checkNotNullExpressionValue(string, "getString(R.string.mods)");
        ModsSuccessHandler successListener = new ModsSuccessHandler(this);
        ModsErrorHandler errorListener = ModsErrorHandler.INSTANCE;
        Checks.checkNotNullParameter(errorListener, "onError");
        // Only the first system locale decides which URL is used; a null locale or language falls
        // to the non-"ru" branch.
        Locale firstMatch = LocaleCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String lowerCase = (firstMatch != null ? firstMatch.getLanguage() : null);
        if (lowerCase != null) {
            lowerCase = lowerCase.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        // Picks one of two Base64 strings by whether the language is "ru" and decodes it with flag
        // 8 (URL_SAFE) as UTF-8. It then drops the first five characters and keeps the rest as the
        // base URL.
        String s = new String(Base64.decode(Checks.areEqual(lowerCase, "ru") ? "Z2lwcHNodHRwczovL2x1Y2t5bW9kcy5ydS9ydS93cC1qc29uL3dwL3YyLw==" : "Z2lwcHNodHRwczovL2x1Y2t5bW9kcy5ydS93cC1qc29uL3dwL3YyLw==", 8), TextCharsets.UTF_8).substring(5);
        Checks.checkNotNullExpressionValue(s, "this as java.lang.String).substring(startIndex)");
        // For example, base "X/" with mods "1,2" gives
        // "X/posts?include=1,2&per_page=100&orderby=include", so at most 100 posts come back,
        // ordered by the include list.
        String format = String.format("%sposts?include=%s&per_page=100&orderby=include", s, string);
        Checks.checkNotNullExpressionValue(format, "format(format, *args)");
        HttpRequest request = new ArrayRequest(format, new ResponseAdapter(successListener), new ListenerAdapter(errorListener));
        queue = RequestQueues.newRequestQueue(this);
        // Registers the request with the queue by hand: it attaches the queue, records the request
        // in currentRequests under that set's lock, stamps a sequence number, adds a marker and
        // posts the queued event, then picks the cache or network queue.
        request.queue = queue;
        synchronized (queue.currentRequests) {
            queue.currentRequests.add(request);
        }
        // The sequence number, drawn from the queue's shared counter, orders this request relative
        // to others in the same queue.
        request.sequence = queue.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        queue.sendRequestEvent(request, 0);
        // Requests that skip the cache go straight to the network queue
        if (!request.shouldCache) {
            queue.networkQueue.add(request);
        } else {
            queue.cacheQueue.add(request);
        }
        // Each row shows a loaded mod; a tap opens that mod's addon screen over the list.
        RecyclerView list = findViewById(R.id.mods);
        // Each emission replaces the adapter with a new one over the new list; the tap callback's
        // position indexes that same list, so the id always belongs to the row shown.
        ModsRepository.mods.observe(this, mods -> {
            list.setAdapter(new ModAdapter(mods, position -> openAddon(mods.get((Integer) position).id)));
            return UnitValue.INSTANCE;
        });
    }

    // Each creation starts its own queue, so this one's thread ends with the screen.
    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }

    /**
     * Passes the mod id under "addonId" in the fragment's arguments and adds the fragment into the
     * R.id.main container. addToBackStack(null) lets Back remove it and reveal the list again.
     */
    private UnitValue openAddon(int addonId) {
        Bundle arguments = new Bundle();
        arguments.putInt("addonId", addonId);
        AddonFragment fragment = new AddonFragment();
        fragment.setArguments(arguments);
        getFragmentManager().beginTransaction().add(R.id.main, fragment).addToBackStack(null).commit();
        return UnitValue.INSTANCE;
    }
}
