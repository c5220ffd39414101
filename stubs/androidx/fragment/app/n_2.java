package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's Fragment, under the short names the app calls, on the framework
 * Fragment.
 */
public class n_2 extends android.app.Fragment {
    // The arguments Bundle.
    public Bundle f;

    @Override public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        f = arguments;
    }

    public final Activity S() {
        return getActivity();
    }

    public final Context T() {
        return getActivity();
    }

    public final String s(int id) {
        return getString(id);
    }

    public final LayoutInflater l() {
        return getActivity().getLayoutInflater();
    }

    // The owner that LiveData observers are tied to: this fragment while it has its current view.
    public final Object t() {
        return this;
    }

    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void O(View view) {
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container, savedInstanceState);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        O(view);
    }
}
