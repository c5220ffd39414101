/*
 * Looks up a color or a drawable by resource id directly through the given Context, with the
 * drawable lookup in DrawableLoader.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
