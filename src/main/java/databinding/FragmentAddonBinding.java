/*
 * Holds the screen's views as final fields, filled once by the constructor; ListenerAdapter reads
 * title, description, favoriteIcon, favoriteLabel, fav, button and image from it when binding a
 * mod.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

/**
 * The views of fragment_addon.
 */
public final class FragmentAddonBinding {
    public final ScrollView root;
    public final LinearLayoutCompat back;
    public final MaterialButton button;
    public final TextView description;
    public final LinearLayoutCompat fav;
    public final ImageView favoriteIcon;
    public final TextView favoriteLabel;
    public final ImageView image;
    public final TextView title;

    /**
     * The favImage and favText arguments are stored as favoriteIcon and favoriteLabel, so callers
     * pass those views in these positions.
     */
    public FragmentAddonBinding(ScrollView root, LinearLayoutCompat back, MaterialButton button, TextView description, LinearLayoutCompat fav, ImageView favImage, TextView favText, ImageView image, TextView title) {
        this.root = root;
        this.back = back;
        this.button = button;
        this.description = description;
        this.fav = fav;
        this.favoriteIcon = favImage;
        this.favoriteLabel = favText;
        this.image = image;
        this.title = title;
    }
}
