/*
 * Adds Hilt component handling to an EaseChatFragment: the first generatedComponent() call creates
 * a FragmentComponentManager under a lock, and getContext(), the layout inflater and the ViewModel
 * factory all go through Hilt wrappers. Attaching builds the wrapped context first, then runs the
 * entry-point step once, guarded by injected. That step casts this to chat.ChatFragment, so that
 * is the only subclass that can attach without a ClassCastException.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import chat.ChatFragment;
import app.login2.CredentialStateCallback;
import app.ui.compat.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltChatFragment extends EaseChatFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily from the host context and kept for later calls; onAttach(Activity) compares
     * its activity with the one now attaching.
     */
    public ContextWrapper componentContext;
    public boolean contextFixDisabled;
    /**
     * Written only inside the lock and read without it on the fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // zr.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless the fix flag was read as disabled, in which case the
        // cached wrapper is still returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands Hilt the default factory from the superclass so it can wrap it for this fragment's
        // ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The flag is sampled from the host context only once, together with building the
            // wrapper.
            this.contextFixDisabled = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The casts throw if the component is not a ChatFragment_GeneratedInjector or this is
            // not a ChatFragment; getClass() throws on a null component.
            app.chat.ChatFragment_GeneratedInjector entryPoint = (app.chat.ChatFragment_GeneratedInjector) generatedComponent();
            ChatFragment fragment = (ChatFragment) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existing = this.componentContext;
        // Stops reuse across activities: a retained instance reattached to another activity would
        // otherwise keep a wrapper tied to the first one.
        CredentialStateCallback.checkState(existing == null || FragmentComponentManager.findActivity(existing) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.chat.ChatFragment_GeneratedInjector entryPoint = (app.chat.ChatFragment_GeneratedInjector) generatedComponent();
            ChatFragment fragment = (ChatFragment) this;
            entryPoint.getClass();
        }
    }
}
