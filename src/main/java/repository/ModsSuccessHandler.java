/*
 * Converts the JSON array of server posts into Mod objects. Gson maps each element to a ServerMod,
 * and each post's files become ModFile entries. The favourite flag comes from the ids
 * FavoritePrefs holds for the activity, and the finished list replaces the repository's value for
 * the observing screens.
 */
package repository;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import core.UnitValue;

import functions.UnaryFunction;

import java.util.ArrayList;
import java.util.List;

import model.Mod;
import model.ModFile;

import net.tallania.creatopped.data.server.model.ServerFile;
import net.tallania.creatopped.data.server.model.ServerMod;

import org.json.JSONArray;

import prefs.FavoritePrefs;

import serialization.JsonName;

/**
 * Turns the posts into mods, marks the saved favourites and publishes them.
 */
public final class ModsSuccessHandler implements UnaryFunction<JSONArray, UnitValue> {
    // JSON keys come from each field's JsonName.
    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        // A field with @JsonName reads the key it names, and any other field keeps its Java name;
        // ServerFile's name and url, for example, read the keys name and url.
        JsonName name = field.getAnnotation(JsonName.class);
        return name != null ? name.value() : field.getName();
    }).create();
    public final Activity activity;

    public ModsSuccessHandler(Activity activity) {
        this.activity = activity;
    }

    @Override public final UnitValue invoke(JSONArray response) {
        List<ServerMod> posts = GSON.fromJson(response.toString(), new TypeToken<List<ServerMod>>() {}.getType());
        // The saved ids are read once per response and checked against each post's id.
        List<Integer> favorites = FavoritePrefs.load(activity);
        List<Mod> mods = new ArrayList<>();
        for (ServerMod post : posts) {
            List<ModFile> files = new ArrayList<>();
            for (ServerFile file : post.getFilesBox().getFiles()) {
                files.add(new ModFile(file.getName(), file.getUrl()));
            }
            mods.add(new Mod(post.getId(), post.getTitle().getTitle(), post.getDescription().getDescription(), post.getImageUrl(), files, favorites.contains(post.getId())));
        }
        // postValue hands the list to observers on the main thread, whichever thread calls this
        // method.
        ModsRepository.mods.postValue(mods);
        return UnitValue.INSTANCE;
    }
}
