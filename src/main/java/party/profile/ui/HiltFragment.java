package party.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui.common.BaseDialogFragment;
import app.ui.compat.FragmentContextFixFlag;
import hilt.components.GeneratedComponentManager;
import hilt.lifecycle.ViewModelFactories;
import hilt.managers.ComponentContextWrapper;
import hilt.managers.ComponentManager;
import util.Preconditions;

public abstract class HiltFragment extends BaseDialogFragment implements GeneratedComponentManager {
  public ComponentContextWrapper componentContext;
  // Whether the fragment context fix is enabled for this context
  public boolean injected;
  /**
   * Volatile so the double-checked lock in generatedComponent sees a fully built manager, and
   * later reads skip the lock.
   */
  public volatile ComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injectedOnAttach = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated through this inflater get the component wrapper as their context, so they can
    // reach the fragment's component.
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    return cloned.cloneInContext(new ComponentContextWrapper(cloned, this));
  }


  @Override
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt, so attaching to a different activity fails here rather than
    // keeping a context from the old one.
    Preconditions.checkState(componentContext == null
                    || ComponentManager.unwrap(componentContext) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.");
    ensureContext();
    // The flag keeps this step to once, even when both onAttach overloads run for the same attach.
    // The casts throw ClassCastException if the types differ.
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      SpartansFragmentGeneratedInjector spartansFragmentGeneratedInjector = (SpartansFragmentGeneratedInjector) generatedComponent();
      Hilt_GuestDialogFragment hilt_guestDialogFragment = (Hilt_GuestDialogFragment) (this);
    }
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injectedOnAttach) {
      injectedOnAttach = true;
      SpartansFragmentGeneratedInjector spartansFragmentGeneratedInjector =
          ((SpartansFragmentGeneratedInjector) generatedComponent());
      Hilt_GuestDialogFragment hilt_guestDialogFragment = (Hilt_GuestDialogFragment) (this);
    }
  }

  @Override
  public final Context getContext() {
    // With a null base context and the fix flag off, null is returned; with the flag on, the
    // wrapper made earlier is still returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper and reads the fix flag only on the first call; later calls keep both even
   * if the base context changes.
   */
  public final void ensureContext() {
    if (componentContext == null) {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      injected = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

}
