/*
 * Supplies Hilt setup for an EaseConversationListFragment subclass. generatedComponent() lazily
 * creates one FragmentComponentManager under componentLock; initComponentContext() wraps the host
 * context once and samples FragmentContextFixFlag, and getContext(), onGetLayoutInflater and both
 * onAttach overloads depend on it. On the first attach the component is cast to
 * ChatListFragment_GeneratedInjector and this to ChatListFragment, so only that subclass attaches
 * successfully.
 */
package app.chat2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.zenretix.nearby.app.im.ChatListFragment;
import app.login2.CredentialStateCallback;
import app.ui.compat.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltConversationListFragment extends EaseConversationListFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Stays false until initComponentContext() runs; true lets getContext() hand out the wrapper
     * even when the host context is null.
     */
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the casts, so a failed cast still leaves it true and a later attach will not
     * retry the step.
     */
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
        // Example: a detached fragment with the flag false gets null; with the flag true it gets
        // the wrapper built during the earlier attach.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Skipped once a wrapper exists, so a later change of host context is not picked up here.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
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
            app.chat.ChatListFragment_GeneratedInjector entryPoint = (app.chat.ChatListFragment_GeneratedInjector) generatedComponent();
            ChatListFragment fragment = (ChatListFragment) this;
            // getClass() only dereferences the component, throwing if it is null.
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater whose context is a Hilt wrapper around the
        // original inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existing = this.componentContext;
        // A first attach has no wrapper and always passes; later attaches must come from the
        // activity found inside the existing wrapper.
        CredentialStateCallback.checkState(existing == null || FragmentComponentManager.findActivity(existing) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            app.chat.ChatListFragment_GeneratedInjector entryPoint = (app.chat.ChatListFragment_GeneratedInjector) generatedComponent();
            ChatListFragment fragment = (ChatListFragment) this;
            entryPoint.getClass();
        }
    }
}
