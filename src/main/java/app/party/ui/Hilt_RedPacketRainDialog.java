/*
 * Gives a dialog fragment a Hilt fragment component and a context wrapped around it. Attaching
 * builds that context once and runs a single check that lazily creates the component. The wrapped
 * context is then what getContext and the inflater return, and ViewModels come from Hilt's factory
 * with the default factory underneath.
 */
package app.party.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.login2.CredentialStateCallback;
import app.ui.common.BaseDialogFragment;
import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of RedPacketRainDialog (pending red packets): wraps its context in the fragment component and takes its ViewModels from Hilt's factory.
 */
public abstract class Hilt_RedPacketRainDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent; volatile so a reader that finds it non-null also sees
     * its completed construction.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * Assigned only alongside componentContext, so it is never true while componentContext is
     * null.
     */
    public boolean contextAvailable;
    /**
     * Makes inject's body a single run per instance, though either onAttach overload may call it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first null test skips locking once the manager exists; the second one, under the
        // lock, stops a race from creating two.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null comes back only without a host context and with the flag off; any other call gets
        // the wrapper, built here if needed.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only while no wrapper has been built, or when the wrapper resolves to this same
        // activity instance.
        CredentialStateCallback.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    private void inject() {
        // The flag is set before the cast, so if the cast throws, a later attach skips the check.
        if (!injected) {
            injected = true;
            // Nothing is injected: the cast checks that the fragment component is this dialog's.
            ((EntryPointMarker) generatedComponent()).getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater carries the component wrapper as its context in place of the
        // original one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
