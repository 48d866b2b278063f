package app.party.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import app.dialog.SafeBottomSheetFragment;
import app.login2.CredentialStateCallback;
import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt base fragment that wraps its context and injects itself when attached. */
public abstract class InjectableDialogFragment extends SafeBottomSheetFragment implements GeneratedComponentManager<Object>
{
    /**
     * Volatile so the double-checked read in generatedComponent() never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    public boolean injected = false;
    public ContextWrapper componentContext;
    public boolean contextInitialized;

    /**
     * Returns the generated component, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) { // Double-checked so the lock is only taken while the manager is unset.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, returns null unless contextInitialized was set, in which case the
        // existing wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory original = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, original);
    }

    /**
     * Built once; later calls keep the first wrapper even if the base context changes.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentContext();
        if (!injected) {
            injected = true;
            AdminsFragment_GeneratedInjector component = (AdminsFragment_GeneratedInjector) generatedComponent();
            // Throws ClassCastException unless this instance is an AdminsFragment.
            AdminsFragment fragment = (AdminsFragment) this;
            // Injection reduces to a null check on the component.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the inflater's context so inflated views can reach this fragment's component.
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on first attach because componentContext is still null; a later attach must use
        // the same activity.
        CredentialStateCallback.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");

        // Runs after the check so the check sees the state from before this attach.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            AdminsFragment_GeneratedInjector component = (AdminsFragment_GeneratedInjector) generatedComponent();
            AdminsFragment fragment = (AdminsFragment) this;
            // Injection reduces to a null check on the component.
            component.getClass();
        }
    }
}
