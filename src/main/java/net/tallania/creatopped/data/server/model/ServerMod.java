/*
 * Models one mod entry from the server's JSON: its numeric id, a Title and a Description that each
 * wrap a "rendered" string, an image URL, and a FilesBox holding the download files. The wrappers
 * mirror the JSON's nested objects, so reading the plain text takes two getters, as in
 * getTitle().getTitle().
 */
package net.tallania.creatopped.data.server.model;

import kotlinsupport.Checks;

import serialization.JsonName;

public final class ServerMod {
    @JsonName("id")
    private final int id;
    @JsonName("title")
    private final Title title;
    @JsonName("content")
    private final Description description;
    @JsonName("jetpack_featured_media_url")
    private final String imageUrl;
    @JsonName("meta_box")
    private final FilesBox filesBox;

    /**
     * Title, description and filesBox must be non-null, but imageUrl is not checked, so it may be
     * null and callers must allow for that.
     */
    public ServerMod(int id, Title title, Description description, String imageUrl, FilesBox filesBox) {
        Checks.checkNotNullParameter(title, "title");
        Checks.checkNotNullParameter(description, "description");
        Checks.checkNotNullParameter(filesBox, "filesBox");
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.filesBox = filesBox;
    }

    public final Description getDescription() {
        return description;
    }

    public final FilesBox getFilesBox() {
        return filesBox;
    }

    public final int getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final Title getTitle() {
        return title;
    }
}
