package prefs;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class FavoritePrefs {
    // The ids saved under "fav_mods", each followed by a comma: "3,17," is [3, 17], "" is [].
    public static List<Integer> load(Activity activity) {
        List<Integer> ids = new ArrayList<>();
        for (String id : activity.getPreferences(Activity.MODE_PRIVATE).getString("fav_mods", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }
}
