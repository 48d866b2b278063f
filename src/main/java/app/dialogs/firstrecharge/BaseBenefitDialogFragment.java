/*
 * The Hilt base of FirstBenefitDialogFragment. It lazily creates one FragmentComponentManager
 * under a lock and wraps both the context and the layout inflater with it, so Hilt lookups made
 * from this fragment's views reach the fragment component. The default view-model factory is
 * routed through Hilt's fragment factory. Both onAttach overloads build the wrapper and then
 * inject, and a flag makes the second injection a no-op.
 */
package app.dialogs.firstrecharge;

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
 * Hilt base of FirstBenefitDialogFragment: holds its fragment component, so its view models come from the app's factory.
 */
public abstract class BaseBenefitDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set from FragmentContextFixFlag when the wrapper is made. When it is true, getContext keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean injected;
    public ContextWrapper contextWrapper;
    /**
     * Guards inject so that it runs only once, even though both onAttach overloads call it.
     */
    public boolean injectedOnAttach = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context c = super.getContext();
        // Before attach and without the flag, this returns null just as a plain fragment would.
        if (c == null && !this.injected) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built only once, from the first context. This is why
            // onAttach(Activity) checks that a later attach is for the same activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt context, so views inflated by this fragment can
        // find its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        // androidx Fragment.onAttach(Context) calls this overload when an activity hosts the
        // fragment, so this body normally runs inside super.onAttach(context).
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The condition holds on the first attach, when there is no wrapper yet, or when the
        // wrapper's activity is the one now attaching.
        CredentialStateCallback.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        inject();
    }

    private void inject() {
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            // The cast throws ClassCastException if the component does not implement the
            // fragment's injector interface.
            FirstBenefitDialogFragment_GeneratedInjector injector = (FirstBenefitDialogFragment_GeneratedInjector) generatedComponent();
            FirstBenefitDialogFragment fragment = (FirstBenefitDialogFragment) this;
            injector.getClass();
        }
    }
}
