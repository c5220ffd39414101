package net.tallania.creatopped.presentation.addon;

import android.os.Bundle;

import androidx.activity.f_2;
import androidx.fragment.app.n_2;

import function.NoArgFunction;

import lambda.ArityLambda;

/**
 * Supplies the fragment's argument bundle to lazy argument parsing.
 */
public final class ArgumentsProvider extends ArityLambda implements NoArgFunction {
    public final n_2 fragment;

    public ArgumentsProvider(n_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = this.fragment.f;
        // Fails fast with IllegalStateException naming the fragment when the bundle in f is null.
        if (bundle == null) {
            throw new IllegalStateException(f_2.a("Fragment ").append(fragment).append(" has null arguments").toString());
        }
        return bundle;
    }
}
