/*
 * Base class for a bottom sheet fragment that connects it to a Hilt component through a lazily
 * built FragmentComponentManager. The manager supplies the Context wrappers returned by getContext
 * and onGetLayoutInflater, and getDefaultViewModelProviderFactory wraps the inherited ViewModel
 * factory. Attaching builds the cached wrapper, records FragmentContextFixFlag, and once per
 * instance casts the component to AddressComponentX and this to EditRelationShipStatusFragment.
 * The injected, componentContext and contextIsActivity fields carry state between these calls.
 */
package app.address.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.address.AddressComponentX;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.SafeBottomSheetFragment;
import app.login2.CredentialStateCallback;
import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * 支持注入依赖和 ViewModel 初始化的 {@link SafeBottomSheetFragment} 基类:
 * <p>
 * 1. 该类通过 {@link #onAttach(Context)} 支持依赖注入功能.
 * 2. 通过 {@link #getDefaultViewModelProviderFactory()} 支持 ViewModel 初始化
 * </p>
 */
public abstract class InjectableFragment extends SafeBottomSheetFragment
        implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * 由 {@link FragmentContextFixFlag} 决定；为 true 时即使父类 Context 为空也返回包装后的 Context。
     */
    public boolean contextIsActivity;
    /**
     * Assigned only inside the lock in generatedComponent. It is volatile so a thread that sees it
     * non-null on the unlocked read also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Lazily creates one FragmentComponentManager per fragment. The volatile field and the second null check under
     * componentLock keep racing callers from creating two.
     */
    @Override
    public final Object generatedComponent() {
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
        // Returns null only when the fragment has no host context and the fix flag was not
        // enabled; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextIsActivity) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited default factory is passed as the delegate that the Hilt fragment factory
        // wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Reads the parent's context directly, because this class's getContext would call back
            // into this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsActivity = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // Runs first so super.getContext() is set before ensureComponentContext builds the wrapper
        // from it.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // 注入：校验组件与当前 Fragment 的类型
            AddressComponentX component = (AddressComponentX) generatedComponent();
            // Throws ClassCastException unless the concrete fragment is an
            // EditRelationShipStatusFragment or a subtype of it.
            EditRelationShipStatusFragment fragment = (EditRelationShipStatusFragment) this;
            component.getClass();
        }
    }

    /**
     * Views inflated through this inflater get the ContextWrapper wrapper as their Context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater through createContextWrapper on each call instead of reusing
        // componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // 不允许以不同的 Activity 重复 attach
        CredentialStateCallback.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        // Placed after the check so the check sees componentContext as it was before this attach.
        ensureComponentContext();
        if (!injected) {
                injected = true;
                AddressComponentX component = (AddressComponentX) generatedComponent();
                EditRelationShipStatusFragment fragment = (EditRelationShipStatusFragment) this;
                component.getClass();
        }
    }


}
