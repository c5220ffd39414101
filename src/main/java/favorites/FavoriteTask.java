package favorites;

import android.app.Activity;

import java.util.List;

import model.Mod;

import prefs.FavoritePrefs;

import repository.ModsRepository;

/**
 * Sets each loaded mod's favourite flag from the saved ids and publishes the list again, so the
 * open screens rebind.
 */
public final class FavoriteTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public FavoriteTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override public final void run() {
        List<Mod> mods = ModsRepository.mods.getValue();
        if (mods != null) {
            List<Integer> favorites = FavoritePrefs.load(activity);
            for (Mod mod : mods) {
                mod.favorite = favorites.contains(mod.id);
            }
            ModsRepository.mods.postValue(mods);
        }
    }
}
