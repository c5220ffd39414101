/*
 * Pairs a root View with an int kind, both fixed at construction.
 */
package binding;

import android.view.View;

public final class RootBinding {
    public final View root;
    public final int kind;

    public RootBinding(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }
}
