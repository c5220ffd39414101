package androidx.appcompat.app;

import android.view.View;

/**
 * Stand-in for appcompat's AlertController: the dialog's custom view g, its layout id h and the
 * spacing flag i.
 */
public final class AlertController {
    public View g;
    public int h;
    public boolean i;
}
