/*
 * Base class that gives EditPersonalityFragment its Hilt support as a bottom sheet: a component
 * made on demand, a fragment-scoped context wrapper, an inflater built on that wrapper and a
 * view-model factory routed through Hilt. The wrapper is created once, in attach or in the first
 * getContext call, and reused afterwards. The first attach also fetches the component and casts it
 * to AddressComponentO0.
 */
package app.address.ui;

import app.address.AddressComponentO0;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.internal.GeneratedComponentManager;

import app.dialog.SafeBottomSheetFragment;

import app.login2.CredentialStateCallback;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditPersonalityFragment extends SafeBottomSheetFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until initContextIfNeeded runs. Once true, getContext keeps handing out the
     * wrapper even after the host context is gone.
     */
    public boolean disableGetContext;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second null check inside the lock: if two threads pass the first check together,
                // only the first to take the lock creates the manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextIfNeeded() {
        if (componentContext == null) {
            // super.getContext() bypasses the override below, which would call back into this
            // method and recurse before the wrapper exists.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        // A fragment kept across activities would still hold a wrapper bound to the old activity,
        // and that case makes the condition false.
        CredentialStateCallback.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        if (!injected) {
            // Set before the component is fetched, so the block runs at most once per instance
            // across both onAttach overloads.
            injected = true;
            // the casts check the component and fragment types
            AddressComponentO0 component = (AddressComponentO0) generatedComponent();
            EditPersonalityFragment fragment = (EditPersonalityFragment) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        if (!injected) {
            injected = true;
            // the casts check the component and fragment types
            AddressComponentO0 component = (AddressComponentO0) generatedComponent();
            EditPersonalityFragment fragment = (EditPersonalityFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's own context with this fragment, so views inflated through
        // it see the fragment-bound context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
