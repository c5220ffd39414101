/*
 * Either forwards a failed request's error to a ModsErrorHandler, or, for an AddonFragment, scans
 * each published mod list and binds the fragment's views to the mod whose id matches the addonId
 * navigation argument. Every bind sets the title, description, favourite look and click listeners.
 * The bound flag, kept per adapter, lets only the first match register the button-text observer
 * and load the image. A republished list therefore refreshes the views without stacking observers
 * or fetching the picture again.
 */
package callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;

import app.addon.ui.AddonFragmentArgs;
import app.addon.ui.FavoriteClickListener;
import app.addon.ui.ImportClickListener;

import compat.ResourceHelper;

import core.UnitValue;

import databinding.FragmentAddonBinding;

import dispatch.MainDispatcherHolder;

import download.Downloader;

import durham.pixelmons.com.R;

import functions.UnaryFunction;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import model.Mod;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import repository.ModsErrorHandler;

import tasks.DispatcherSet;

/**
 * With a ModsErrorHandler target it is the mods request's error listener. With an AddonFragment
 * target it observes the mods and binds the screen to the mod named by the fragment's addonId.
 */
public final class ListenerAdapter implements UnaryFunction {
    public final Object target;
    private boolean bound;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override public final Object invoke(Object o) {
        // The target's type picks the role; any target that is not a ModsErrorHandler is cast to
        // AddonFragment, so a target of another type fails here with ClassCastException.
        if (target instanceof ModsErrorHandler) {
            return ((ModsErrorHandler) target).invoke(o);
        }
        AddonFragment fragment = (AddonFragment) target;
        int addonId = ((AddonFragmentArgs) fragment.argsDelegate.getValue()).addonId;
        // Every mod with a matching id is bound; if none matches, the views are left as they were.
        for (Mod mod : (List<Mod>) o) {
            if (mod.id == addonId) {
                bind(fragment, mod);
            }
        }
        return UnitValue.INSTANCE;
    }

    private void bind(AddonFragment fragment, Mod mod) {
        FragmentAddonBinding binding = fragment.getBinding();
        Context context = fragment.requireContext();
        binding.title.setText(Html.fromHtml(mod.title, Html.FROM_HTML_MODE_LEGACY));
        binding.description.setText(Html.fromHtml(mod.description, Html.FROM_HTML_MODE_LEGACY));
        binding.favoriteIcon.setImageDrawable(ResourceHelper.DrawableLoader.getDrawable(context, mod.favorite ? R.drawable.ic_heart_fill : R.drawable.ic_heart));
        binding.favoriteLabel.setTextColor(ResourceHelper.getColor(context, mod.favorite ? R.color.hollywood_cherise : R.color.white_trans));
        binding.fav.setOnClickListener(new FavoriteClickListener(mod, fragment, 0));
        binding.button.setOnClickListener(new ImportClickListener(fragment, mod, 0));
        // Only the first bind registers the observer and starts the image load; later lists, such
        // as the one FavoriteTask republishes, reuse them.
        if (!bound) {
            bound = true;
            fragment.buttonText.observe(fragment.getViewLifecycleOwner(), text -> {
                binding.button.setText(text);
                return UnitValue.INSTANCE;
            });
            if (mod.imageUrl != null) {
                loadImage(binding.image, mod.imageUrl);
            }
        }
    }

    // Fetches the image on a background worker and shows it from the main thread.
    private static void loadImage(ImageView image, String url) {
        // Decoding runs off the main thread, and only setImageBitmap is posted back, because
        // Android views may be touched only from the main thread.
        DispatcherSet.background.execute(() -> {
            try (InputStream in = Downloader.open(url).getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                MainDispatcherHolder.dispatcher.execute(() -> image.setImageBitmap(bitmap));
            } catch (IOException exception) {
                Log.e("ListenerAdapter", "image not loaded: " + url, exception);
            }
        });
    }
}
