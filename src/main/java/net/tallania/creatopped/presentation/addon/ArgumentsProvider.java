/*
 * Supplies a fragment's arguments bundle on demand as a no-argument function, as used for
 * AddonFragment's lazy argument parsing.
 */
package net.tallania.creatopped.presentation.addon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import function.NoArgFunction;

import lambda.ArityLambda;

public final class ArgumentsProvider extends ArityLambda implements NoArgFunction {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 declares that invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Read on every call, so the provider sees arguments set after construction but before
        // first use.
        Bundle bundle = this.fragment.getArguments();
        // Fails fast with IllegalStateException naming the fragment when it has no arguments.
        if (bundle == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
        }
        return bundle;
    }
}
