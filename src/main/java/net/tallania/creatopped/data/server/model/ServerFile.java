package net.tallania.creatopped.data.server.model;

import kotlinsupport.Checks;

import serialization.JsonName;

/**
 * One download file of a post: its name and where it is fetched from; both must be non-null.
 */
public final class ServerFile {
    @JsonName("name")
    private final String name;
    @JsonName("url")
    private final String url;

    public ServerFile(String name, String url) {
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }
}
