/*
 * Wraps the list of a mod's downloadable files, read from the JSON field "download_files"; the
 * constructor rejects a null list.
 */
package net.tallania.creatopped.data.server.model;

import java.util.List;

import kotlinsupport.Checks;

import serialization.JsonName;

public final class FilesBox {
    @JsonName("download_files")
    private final List<ServerFile> files;

    public FilesBox(List<ServerFile> files) {
        Checks.checkNotNullParameter(files, "files");
        this.files = files;
    }

    public final List<ServerFile> getFiles() {
        return files;
    }
}
