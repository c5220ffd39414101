/*
 * Holds a mod's title text from the JSON field "rendered"; the constructor rejects null, so
 * getTitle never returns null.
 */
package net.tallania.creatopped.data.server.model;

import kotlinsupport.Checks;

import serialization.JsonName;

public final class Title {
    @JsonName("rendered")
    private final String title;

    public Title(String title) {
        Checks.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
