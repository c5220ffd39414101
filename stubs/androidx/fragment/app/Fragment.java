package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for androidx's Fragment, on the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
    public final Activity requireActivity() {
        return getActivity();
    }

    public final Context requireContext() {
        return getActivity();
    }

    // The owner that LiveData observers are tied to: this fragment while it has its current view.
    public final Object getViewLifecycleOwner() {
        return this;
    }
}
