package repository;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import model.Mod;

/**
 * Holds the loaded mods; the list and the addon screen observe them.
 */
public final class ModsRepository {
    public static final MutableLiveData<List<Mod>> mods = new MutableLiveData<>();
}
