/*
 * LinearLayoutCompat in appcompat extends ViewGroup, but this stub extends LinearLayout and has
 * only the two-argument constructor.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for appcompat's LinearLayoutCompat.
 */
public class LinearLayoutCompat extends LinearLayout {
    public LinearLayoutCompat(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
