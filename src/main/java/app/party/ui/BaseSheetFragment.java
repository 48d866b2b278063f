/*
 * Links a dialog fragment to a Hilt component. A component manager is created once under
 * double-checked locking, and the fragment's context and inflater are wrapped around that
 * component. Each onAttach overload first makes sure the wrapper exists, then runs a block that
 * casts the component and the fragment only once. initComponentManager sets componentManager and
 * contextAvailable together, so getContext can still return the wrapper after the base context is
 * gone.
 */
package app.party.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.login2.CredentialStateCallback;

import app.ui.common.BaseDialogFragment;

import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for a fragment that gets its dependencies from a Hilt component.
 */
public abstract class BaseSheetFragment extends BaseDialogFragment
        implements GeneratedComponentManager<Object>{

    /**
     * Volatile so a manager created inside the lock is seen whole by threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Lazily built wrapper of the base context; null until initComponentManager runs with a
     * context present.
     */
    public ContextWrapper componentManager;
    /**
     * Becomes meaningful only once a wrapper exists, since it is assigned in the same step as
     * componentManager.
     */
    public boolean contextAvailable;
    /**
     * Marks that the first attach has run the cast block; it is never reset here.
     */
    public boolean injected = false;

    /**
     * @return The generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent first calls still create a single
                // FragmentComponentManager.
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Both conditions must hold to return null: for example, a detached fragment whose
        // contextAvailable was stored as true still returns its old wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built around the superclass factory, which is passed as its delegate.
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
            // Throws ClassCastException if the component is not an AdminsDialog_GeneratedInjector
            // or this fragment is not an AdminsDialog.
            AdminsDialog_GeneratedInjector defaultDispatchers = (AdminsDialog_GeneratedInjector) generatedComponent();
            AdminsDialog adminsDialog = (AdminsDialog) this;
            defaultDispatchers.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context that wraps it and this fragment, so inflated views
        // reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Rejects attaching to a different activity, then injects the fragment the first time.
     **/
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds only when no wrapper exists or the wrapper belongs to the same activity instance
        // now being attached.
        CredentialStateCallback.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Called after the check so the comparison uses the wrapper from a previous attach, not
        // one built from this activity.
        initComponentManager();
        if (!injected) {
            injected = true;
            AdminsDialog_GeneratedInjector defaultDispatchers = (AdminsDialog_GeneratedInjector) generatedComponent();
            AdminsDialog adminsDialog = (AdminsDialog) this;
            defaultDispatchers.getClass();
        }
    }
}
