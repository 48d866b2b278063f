/*
 * Base dialog fragment that connects to a Hilt fragment component. It builds one
 * FragmentComponentManager lazily and wraps the fragment's context and layout inflater with Hilt's
 * context wrapper. Default ViewModel creation goes through Hilt's fragment factory. Both onAttach
 * overloads call ensureContext, which builds the wrapper once from the host context and records
 * the context-fix flag, and getContext then returns that wrapper. injectedOnAttach limits the
 * component lookup and casts to the first attach.
 */
package party.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui.common.BaseDialogFragment;
import app.ui.compat.FragmentContextFixFlag;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.login2.CredentialStateCallback;

public abstract class HiltFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * ensureContext sets this once and then keeps it; onAttach(Activity) checks that it still points
   * at the current host activity.
   */
  public ContextWrapper componentContext;
  // Whether the fragment context fix is enabled for this context
  public boolean injected;
  /**
   * volatile lets the unlocked read in generatedComponent see a fully constructed manager
   * published by another thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injectedOnAttach = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check avoids the lock once the manager exists, and the
    // inner check stops two racing threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the cloned inflater's context, so views inflated for this
    // fragment get the Hilt-aware context.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }


  @Override
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition is false only when a wrapper already exists and resolves to a different
    // activity.
    CredentialStateCallback.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.");
    ensureContext();
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      // On first attach, a component that is not a PartyProfileComponentO or a fragment that is
      // not a VirtualDetailFragment throws ClassCastException here.
      PartyProfileComponentO spartansFragmentGeneratedInjector = (PartyProfileComponentO) generatedComponent();
      VirtualDetailFragment fragment = (VirtualDetailFragment) this;
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      PartyProfileComponentO spartansFragmentGeneratedInjector =
          ((PartyProfileComponentO) generatedComponent());
      VirtualDetailFragment fragment = (VirtualDetailFragment) this;
    }
  }

  @Override
  public final Context getContext() {
    // If there is no host context and the fix flag was not recorded, this returns null. Once the
    // flag is true, the cached wrapper is returned even after the host context is gone.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContext() {
    if (componentContext == null) {
      // super.getContext() is used so the wrapper wraps the host context and not this class's
      // overridden getContext, which would recurse back here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

}
