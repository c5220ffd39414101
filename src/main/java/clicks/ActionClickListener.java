package clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The back arrow: returns from the fragment to the screen under it.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public ActionClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override public final void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
