/*
 * A mod's download file: its display name and URL, both fixed.
 */
package model;

public final class ModFile {
    public final String name;
    public final String url;

    public ModFile(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
