/*
 * Base for the Facebook login dialog fragment. It builds one fragment component on demand and
 * wraps the fragment's context and layout inflater so lookups through them reach that component.
 * Both onAttach overloads call initComponentManager, which creates the context wrapper only once,
 * and then fetch and cast the component on the first attach alone, guarded by the injected flag.
 * The default ViewModel factory goes through the same component.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui.common.BaseDialogFragment;

import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FacebookLoginFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent and reused after that.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once by initComponentManager from the host context; onAttach(Activity) checks its
     * activity against later attachments.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * When true, getContext still returns the wrapper after the superclass context has become
     * null.
     */
    public boolean hasHiltContext;
    /**
     * Shared by both onAttach overloads, so the component cast runs on the first attach only.
     */
    public boolean injected;

    public Hilt_FacebookLoginFragment() {
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock build at most one
        // FragmentComponentManager, and other threads see it fully built.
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
        // With no superclass context and the flag false, there is nothing to wrap, so null is
        // returned instead of building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentManager();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // The null check keeps the first wrapper, so attaching to a different context later does
        // not replace it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            FragmentComponentC generatedComponent = (FragmentComponentC) generatedComponent();
            FacebookLoginFragment fragment = (FacebookLoginFragment) this;
            // Nothing to inject; only the component is checked
            generatedComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a context that resolves through this fragment's component rather
        // than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = componentContext;
        boolean sameActivity = true;
        // Only a wrapper left from an earlier attach can mismatch; on the first attach
        // componentContext is null and sameActivity stays true.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            sameActivity = false;
        }
        CredentialStateCallback.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            FragmentComponentC generatedComponent = (FragmentComponentC) generatedComponent();
            FacebookLoginFragment fragment = (FacebookLoginFragment) this;
            // Nothing to inject; only the component is checked
            generatedComponent.getClass();
        }
    }
}
