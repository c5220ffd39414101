package favorites;

import android.os.Handler;
import android.os.Looper;

public final class FavoriteStore {
    // Runs the posted favourite updates on the main thread.
    public static final Handler updates = new Handler(Looper.getMainLooper());
}
