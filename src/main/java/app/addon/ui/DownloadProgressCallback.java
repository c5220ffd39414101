/*
 * Turns progress reports, given as received and total counts, into the fragment's button label. On
 * completion it sets the download state to 3 and shows the ready text.
 */
package app.addon.ui;

import core.UnitValue;

import durham.pixelmons.com.R;

import functions.BinaryFunction;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import runtime.LambdaBase;

public final class DownloadProgressCallback extends LambdaBase implements BinaryFunction {
    public final AddonFragment fragment;

    @Override public final Object invoke(Object o, Object o2) {
        long received = ((Number) o).longValue();
        long total = ((Number) o2).longValue();
        // The percent is truncated, not rounded: 512 of 1024 gives 0.5 * 100 = 50, shown as "50 /
        // 100 %", and 1023 of 1024 shows 99.
        fragment.buttonText.postValue((int) ((float) received / (float) total * 100f) + " / 100 %");
        // Completion is tested by exact equality, so state 3 and the ready label come only from a
        // call where received equals total.
        if (received == total) {
            fragment.downloadState = 3;
            fragment.buttonText.postValue(fragment.getString(R.string.addon_button_ready_text));
        }
        return UnitValue.INSTANCE;
    }

    public DownloadProgressCallback(AddonFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
