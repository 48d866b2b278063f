/*
 * Base fragment that connects a Hilt component to the fragment. It creates a
 * FragmentComponentManager lazily and uses it to wrap the fragment's context and layout inflater.
 * ViewModel creation goes through Hilt's fragment factory, with the superclass factory passed in
 * as the delegate. Each onAttach overload calls the superclass first and then prepares the wrapped
 * context. On the first attach only, it fetches the component and casts it and this fragment to
 * their expected types. The Activity overload also checks that a repeated attach targets the
 * activity the cached wrapper came from, because that wrapper is only created while
 * componentContext is null.
 */
package app.login.steps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.login2.CredentialStateCallback;
import app.login2.FragmentComponentB;
import app.ui.common.ActivityAwareFragment;
import app.ui.compat.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StepExtraInfoFragment extends ActivityAwareFragment implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper that getContext hands out in place of the host context. It is null until
     * initComponentContext first runs.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentContextFixFlag when the wrapper is built. While it is true, getContext
     * returns the cached wrapper even if the fragment no longer has a host context.
     */
    public boolean contextReady;

    /**
     * Volatile so that the unsynchronized null check sees a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads read and set this flag, so the component lookup happens once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates the FragmentComponentManager once, even when
        // several threads call this first.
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
    public final Context getContext() {
        // Null is returned only when there is no host context and contextReady is false.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the wrapped context once, on first use.
    public final void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls this method, and
            // using it here would loop.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // Nothing to inject here; only the component and fragment types are checked.
            FragmentComponentB component = (FragmentComponentB) generatedComponent();
            StepExtraInfoFragment fragment = (StepExtraInfoFragment) this;
            // Calling getClass() throws NullPointerException if generatedComponent returned null.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone gives views the fragment's component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when there is no wrapper yet, or when the activity behind the existing wrapper is
        // the one being attached.
        CredentialStateCallback.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            // Nothing to inject here; only the component and fragment types are checked.
            FragmentComponentB component = (FragmentComponentB) generatedComponent();
            StepExtraInfoFragment fragment = (StepExtraInfoFragment) this;
            component.getClass();
        }
    }

}
