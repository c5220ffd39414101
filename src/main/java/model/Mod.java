package model;

import java.util.List;

/**
 * A mod as the screens show it; title and description are HTML.
 */
public final class Mod {
    public final int id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final List<ModFile> files;
    public boolean favorite;

    public Mod(int id, String title, String description, String imageUrl, List<ModFile> files, boolean favorite) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.files = files;
        this.favorite = favorite;
    }
}
