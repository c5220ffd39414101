package androidx.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import functions.UnaryFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for androidx's MutableLiveData. An observer gets values while its owner lives: an
 * activity until it is destroyed, a fragment while it keeps the view it had when it began to
 * observe. After that the observer is dropped.
 */
public class MutableLiveData<T> {
    private final List<Observation> observations = new ArrayList<>();
    private T value;

    private final class Observation {
        final Object owner;
        final View view;
        final UnaryFunction<? super T, ?> observer;

        Observation(Object owner, UnaryFunction<? super T, ?> observer) {
            this.owner = owner;
            this.view = owner instanceof Fragment ? ((Fragment) owner).getView() : null;
            this.observer = observer;
        }

        boolean alive() {
            return owner instanceof Activity ? !((Activity) owner).isDestroyed() : view != null && ((Fragment) owner).getView() == view;
        }
    }

    // Sets the value on the main thread and hands it to each live observer.
    public void postValue(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> {
            value = newValue;
            for (Observation observation : new ArrayList<>(observations)) {
                if (observation.alive()) {
                    observation.observer.invoke(newValue);
                } else {
                    observations.remove(observation);
                }
            }
        });
    }

    // Adds an observer on the main thread; it gets the current value at once if there is one.
    public void observe(Object owner, UnaryFunction<? super T, ?> observer) {
        Observation observation = new Observation(owner, observer);
        observations.add(observation);
        if (value != null) {
            observer.invoke(value);
        }
    }

    public T getValue() {
        return value;
    }
}
