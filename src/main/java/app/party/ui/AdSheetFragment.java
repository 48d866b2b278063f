/*
 * Links a bottom-sheet fragment to a Hilt component. The component manager is created lazily under
 * a lock, and the fragment's context and layout inflater are wrapped so lookups reach that
 * component. Both onAttach overloads build the context wrapper before the one-time block that
 * casts the component. The wrapper and contextAvailable are set together in initComponentManager,
 * which getContext and both attach paths call first.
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
public abstract class AdSheetFragment extends SafeBottomSheetFragment
        implements GeneratedComponentManager<Object>{

    /**
     * Wrapper around the base context; stays null until the first initComponentManager call.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set by the first attach so the block below runs at most once per instance.
     */
    public boolean injected = false;
    /**
     * Only true after initComponentManager has stored a wrapper; getContext reads it once the base
     * context is gone.
     */
    public boolean contextAvailable;

    /**
     * @return The generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                // The second null check under the lock keeps two threads that both saw null from
                // creating two managers.
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and no wrapper flagged as available, returns null; when
        // contextAvailable is true, the wrapper built earlier is returned even after the base
        // context has gone.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt as the delegate of the returned factory.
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
            // Each cast throws ClassCastException if the component or this fragment is of another
            // type.
            FragmentEntryPointQ adLogger = (FragmentEntryPointQ) generatedComponent();
            RewardAdRetryTask rewardAdRetryTask = (RewardAdRetryTask) this;
            adLogger.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context that wraps it together with this fragment, so views
        // inflated through it resolve the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Rejects attaching to a different activity, then injects the fragment the first time.
     **/
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the wrapper's activity is the same instance that is
        // now attaching.
        CredentialStateCallback.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Runs after the check, so the check compares against the wrapper from an earlier attach
        // rather than one built from the new activity.
        initComponentManager();
        if (!injected) {
            injected = true;
            FragmentEntryPointQ adLogger = (FragmentEntryPointQ) generatedComponent();
            RewardAdRetryTask rewardAdRetryTask = (RewardAdRetryTask) this;
            adLogger.getClass();
        }
    }
}
