package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the analytics SDK: keeps the configuration it is activated with and sends nothing.
 */
public final class YandexMetrica {
    public static YandexMetricaConfig config;

    public static void activate(Context context, YandexMetricaConfig activeConfig) {
        config = activeConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
