/*
 * Holds a mod's description text, read from the JSON field "rendered"; the constructor rejects a
 * null string, so getDescription never returns null.
 */
package net.tallania.creatopped.data.server.model;

import kotlinsupport.Checks;

import serialization.JsonName;

public final class Description {
    @JsonName("rendered")
    private final String description;

    public Description(String description) {
        Checks.checkNotNullParameter(description, "description");
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }
}
