package app.address.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui.compat.FragmentContextFixFlag;

import components.GeneratedComponentManager;

import app.dialog.SafeBottomSheetFragment;

import app.login2.CredentialStateCallback;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

import viewmodels.HiltViewModelFactory;

public abstract class HiltFragmentG extends SafeBottomSheetFragment implements GeneratedComponentManager {
    public ComponentContextWrapper componentContext;
    public volatile ComponentManager componentManager;
    public boolean disableGetContext;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager,
        // so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextIfNeeded() {
        // The wrapper and the flag are set once together. Later calls keep the first base context,
        // even after a reattach.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            disableGetContext = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = componentContext;
        // A wrapper from an earlier attach must resolve to this same activity, because it keeps
        // its first base context.
        CredentialStateCallback.checkState(componentContextWrapper == null || ComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        // The flag limits the component lookup to one run, even if both onAttach overloads fire.
        if (!injected) {
            injected = true;
            // the casts check the component and fragment types
            HiltComponentG component = (HiltComponentG) generatedComponent();
            HiltFragmentGImpl fragment = (HiltFragmentGImpl) this;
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
            HiltComponentG component = (HiltComponentG) generatedComponent();
            HiltFragmentGImpl fragment = (HiltFragmentGImpl) this;
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // While detached this returns null, unless the flag was set when the wrapper was built;
        // then the existing wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater onto a new wrapper. The superclass inflater itself is left
        // unchanged.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }
}
