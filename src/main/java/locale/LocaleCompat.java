/*
 * Returns the configuration's locale list directly from Configuration.getLocales.
 */
package locale;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class LocaleCompat {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
