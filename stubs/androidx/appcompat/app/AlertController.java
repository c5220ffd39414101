package androidx.appcompat.app;

import android.view.View;

/**
 * Stand-in for appcompat's AlertController: the dialog's custom view, its layout id and whether
 * the view's spacing is given.
 */
public final class AlertController {
    public View mView;
    public int mViewLayoutResId;
    public boolean mViewSpacingSpecified;
}
