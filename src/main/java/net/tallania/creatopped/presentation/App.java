/*
 * Sets up app-wide analytics when the process starts: it builds a config from the metrics id
 * string resource, activates the library with it, then turns on automatic activity tracking.
 */
package net.tallania.creatopped.presentation;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import durham.pixelmons.com.R;

import kotlinsupport.Checks;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getApplicationContext().getString(R.string.metrics_id)).build();
        Checks.checkNotNullExpressionValue(config, "newConfigBuilder(applica…id))\n            .build()");
        YandexMetrica.activate(getApplicationContext(), config);
        // Passing the Application itself lets the library follow each activity's lifecycle from
        // this point on.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
