package repository;

import androidx.lifecycle.x_2;

import java.util.List;

import model.Mod;

/**
 * Holds the loaded mods; the list and the addon screen observe them.
 */
public final class ModsRepository {
    public static final ModsRepository INSTANCE = new ModsRepository();
    public static final x_2<List<Mod>> mods = new x_2<>();
}
