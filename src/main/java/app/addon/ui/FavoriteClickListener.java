/*
 * Kind 0 rewrites the comma-separated favourites string stored under "fav_mods" in the activity's
 * private preferences. It then posts a FavoriteTask on FavoriteStore.updates and restyles the
 * fragment's heart icon and label. The branch depends on the mod's favorite flag as read at click
 * time. In each branch the saved id list is loaded through FavoritePrefs, changed and written back
 * whole.
 */
package app.addon.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import checks.Checks;

import compat.ResourceHelper;

import durham.pixelmons.com.R;

import favorites.FavoriteStore;
import favorites.FavoriteTask;

import functions.UnaryFunction;

import java.util.Iterator;
import java.util.List;

import model.Mod;

import mods.ModAdapter;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import prefs.FavoritePrefs;

import runtime.TypeCasts;

/**
 * One listener serving two handlers picked by kind. With kind 0, payload is a Mod and host an
 * AddonFragment, and a click toggles that mod's favourite state. Any other kind takes a callback
 * and a holder and passes the holder's position to the callback. A payload and host that don't
 * match the kind throw ClassCastException.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int kind;

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Mod mod = (Mod) this.payload;
                AddonFragment fragment = (AddonFragment) this.host;
                Checks.checkParameterNotNull(mod, "$mod");
                Checks.checkParameterNotNull(fragment, "this$0");
            // Toggles the mod in the saved favourites and updates the heart button.
            if (mod.favorite) {
                Activity activity = fragment.requireActivity();
                int modId = mod.id;
                // The id is removed and saved only when present. If it is absent, storage is left
                // as it is, but the update is still posted and the plain heart is shown.
                List favorites = TypeCasts.asMutableList(FavoritePrefs.load(activity));
                if (favorites.contains(modId)) {
                    // Boxing with Integer.valueOf selects remove(Object), which removes the id by
                    // value. Passing the int would select remove(int) and remove by index instead.
                    favorites.remove(Integer.valueOf(modId));
                    SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
                    // Rebuilds the stored string with a comma after every id, the last one
                    // included: ids 4 and 17 become "4,17,".
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = favorites.iterator();
                    while (iterator.hasNext()) {
                        builder.append(((Number) iterator.next()).intValue());
                        builder.append(",");
                    }
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("fav_mods", builder.toString());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read through the preferences already sees the new
                    // list.
                    editor.apply();
                }
                // Posted in both branches, whether or not the stored list changed.
                FavoriteStore.updates.post(new FavoriteTask(activity, 0));
                fragment.getBinding().favoriteIcon.setImageDrawable(ResourceHelper.DrawableLoader.getDrawable(fragment.requireContext(), R.drawable.ic_heart));
                fragment.getBinding().favoriteLabel.setTextColor(ResourceHelper.getColor(fragment.requireContext(), R.color.white_trans));
            } else {
                Activity activity = fragment.requireActivity();
                int modId = mod.id;
                List favorites = TypeCasts.asMutableList(FavoritePrefs.load(activity));
                // Mirrors the branch above. The id is appended only if absent, so it is never
                // saved twice; [4] plus 17 is saved as "4,17,".
                if (!favorites.contains(modId)) {
                    favorites.add(Integer.valueOf(modId));
                    SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = favorites.iterator();
                    while (iterator.hasNext()) {
                        builder.append(((Number) iterator.next()).intValue());
                        builder.append(",");
                    }
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("fav_mods", builder.toString());
                    editor.apply();
                }
                FavoriteStore.updates.post(new FavoriteTask(activity, 0));
                // The filled heart and cherise label mark a favourite; the other branch shows the
                // plain heart and a translucent white label.
                fragment.getBinding().favoriteIcon.setImageDrawable(ResourceHelper.DrawableLoader.getDrawable(fragment.requireContext(), R.drawable.ic_heart_fill));
                fragment.getBinding().favoriteLabel.setTextColor(ResourceHelper.getColor(fragment.requireContext(), R.color.hollywood_cherise));
            }
            return;
        }
            default: {
                UnaryFunction onClick = (UnaryFunction) this.payload;
                ModAdapter.ModHolder holder = (ModAdapter.ModHolder) this.host;
                Checks.checkParameterNotNull(onClick, "$onClick");
                Checks.checkParameterNotNull(holder, "this$0");
                // getAdapterPosition is -1 (RecyclerView.NO_POSITION) when the holder is no longer
                // bound, and the callback receives it as it is.
                onClick.invoke(holder.getAdapterPosition());
                return;
            }
        }
    }
    public final Object payload;
    public final Object host;

    public FavoriteClickListener(Object payload, Object host, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.host = host;
    }
}
