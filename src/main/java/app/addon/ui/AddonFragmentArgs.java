/*
 * Carries the single integer addonId passed to the addon screen. It rebuilds that id from a Bundle
 * and compares instances by the id alone, so two args with the same id are equal and share a hash
 * code.
 */
package app.addon.ui;

import android.os.Bundle;

import checks.Checks;

import navigation.NavigationArgs;

public final class AddonFragmentArgs implements NavigationArgs {
    public final int addonId;

    @Override public final String toString() {
        return "AddonFragmentArgs(addonId=" + addonId + ")";
    }

    public AddonFragmentArgs(int addonId) {
        this.addonId = addonId;
    }

    public static final AddonFragmentArgs fromBundle(Bundle bundle) {
        Checks.checkParameterNotNull(bundle, "bundle");
        // Sets the class loader before reading, so the bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(AddonFragmentArgs.class.getClassLoader());
        // getInt returns 0 for an absent key, so the key's presence is checked first to tell a
        // real 0 from a missing argument.
        if (!bundle.containsKey("addonId")) {
            throw new IllegalArgumentException("Required argument \"addonId\" is missing and does not have an android:defaultValue");
        } else {
            int addonId = bundle.getInt("addonId");
            return new AddonFragmentArgs(addonId);
        }
    }

    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddonFragmentArgs)) {
            return false;
        } else {
            AddonFragmentArgs other2 = (AddonFragmentArgs) other;
            return addonId == other2.addonId;
        }
    }

    @Override public final int hashCode() {
        return addonId;
    }
}
