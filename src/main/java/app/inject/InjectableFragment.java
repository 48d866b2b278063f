/*
 * Gives a dialog fragment its Hilt wiring. It creates the fragment component lazily, wraps the
 * context and layout inflater through FragmentComponentManager, and routes the default ViewModel
 * factory through Hilt's fragment factory. Both onAttach overloads build the context wrapper once
 * and run the injector step only on the first attach. The Activity overload first checks that a
 * repeated attach comes from the same activity. getContext uses the flag captured with the wrapper
 * to decide whether to return null once the base context is gone.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.login2.CredentialStateCallback;
import app.ui.common.BaseDialogFragment;
import app.ui.compat.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set on the first generatedComponent call; volatile, so a thread that sees it non-null also
     * sees the finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    public ContextWrapper contextWrapper;
    public boolean injectedOnAttach = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so two racing threads cannot each create a manager.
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
        // The base context is null before attach and after detach; unless the recorded flag is
        // true, null is returned instead of a wrapper.
        if (c == null && !this.injected) {
            return null;
        } else {
            this.initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }

    public final void initContextWrapper() {
        // Built once and never cleared, so later calls, including after detach, get the same
        // wrapper and flag.
        if (this.contextWrapper == null) {
            Context c = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(c, this);
            this.injected = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        this.initContextWrapper();
        // injectedOnAttach is never reset, so the injector casts run only on the first attach
        // through either overload.
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            // casts check the component and this fragment; nothing further is injected
            BannerDialogFragment_GeneratedInjector injector = (BannerDialogFragment_GeneratedInjector) generatedComponent();
            BannerDialogFragment fragment = (BannerDialogFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so that views inflated for this fragment get a context wrapped by
        // FragmentComponentManager.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one being
        // attached; a different activity means the fragment outlived its first host.
        CredentialStateCallback.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            // casts check the component and this fragment; nothing further is injected
            BannerDialogFragment_GeneratedInjector injector = (BannerDialogFragment_GeneratedInjector) generatedComponent();
            BannerDialogFragment fragment = (BannerDialogFragment) this;
            injector.getClass();
        }
    }
}
