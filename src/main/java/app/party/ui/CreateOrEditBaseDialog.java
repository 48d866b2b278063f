/*
 * Connects a bottom-sheet dialog to a Hilt component. generatedComponent creates the
 * FragmentComponentManager once, using a volatile field and a lock, and returns its component.
 * getContext and onGetLayoutInflater hand out wrappers around that component, and both onAttach
 * overloads build the context wrapper before a block that runs only on the first attach.
 * componentManager and contextAvailable are always assigned together in initComponentManager, so
 * later getContext calls can rely on the stored wrapper.
 */
package app.party.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.SafeBottomSheetFragment;

import app.login2.CredentialStateCallback;

import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for a fragment that gets its dependencies from a Hilt component.
 */
public abstract class CreateOrEditBaseDialog extends SafeBottomSheetFragment
        implements GeneratedComponentManager<Object>{

    /**
     * Volatile so the double-checked locking in generatedComponent sees either null or a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Base-context wrapper created on first need and kept for the life of the instance.
     */
    public ContextWrapper componentManager;
    /**
     * Set from the base context in the same step that stores the wrapper, and read by getContext.
     */
    public boolean contextAvailable;
    /**
     * Guards the first-attach block so its casts run once even when both onAttach overloads fire.
     */
    public boolean injected = false;

    /**
     * @return The generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                // The check is repeated inside the lock so two threads racing past the outer check
                // create only one manager.
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no base context and no available wrapper; when
        // contextAvailable is already true, the existing wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of the factory Hilt returns.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    /**
     * Injects the fragment the first time it is attached.
     **/
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException unless the component is a
            // CreateOrEditDialog_GeneratedInjector and this fragment is a CreateOrEditDialog.
            CreateOrEditDialog_GeneratedInjector contactList = (CreateOrEditDialog_GeneratedInjector) generatedComponent();
            CreateOrEditDialog createOrEditDialog = (CreateOrEditDialog) this;
            contactList.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into a wrapper of the inflater and this fragment lets views inflated here
        // resolve the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Rejects attaching to a different activity, then injects the fragment the first time.
     **/
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is true when no wrapper has been built yet, or when the built wrapper's
        // activity is this same activity instance.
        CredentialStateCallback.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Placed after the check so a wrapper from an earlier attach is compared before any new
        // one could be built.
        initComponentManager();
        if (!injected) {
            injected = true;
            CreateOrEditDialog_GeneratedInjector contactList = (CreateOrEditDialog_GeneratedInjector) generatedComponent();
            CreateOrEditDialog createOrEditDialog = (CreateOrEditDialog) this;
            contactList.getClass();
        }
    }
}
