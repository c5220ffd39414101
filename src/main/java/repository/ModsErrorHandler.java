package repository;

import android.util.Log;

import core.UnitValue;

import functions.UnaryFunction;

/**
 * Logs a failed mods request; the list stays as it was.
 */
public final class ModsErrorHandler implements UnaryFunction<Object, UnitValue> {
    public static final ModsErrorHandler INSTANCE = new ModsErrorHandler();

    @Override public final UnitValue invoke(Object error) {
        Log.e("ModsErrorHandler", "mods request failed", (Throwable) error);
        return UnitValue.INSTANCE;
    }
}
