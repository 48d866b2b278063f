/*
 * Links a DialogFragment to a Hilt component. The FragmentComponentManager is created lazily with
 * double-checked locking and supplies the component. The fragment's context and layout inflater
 * are wrapped so lookups through them reach that component. Each onAttach overload calls
 * initComponentManager before a block that casts the component to ComponentMarker, and the
 * injected flag limits that block to the first attach.
 */
package app.party.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.login2.CredentialStateCallback;

import app.ui.compat.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for a fragment that gets its dependencies from a Hilt component.
 */
public abstract class LimitTipBaseFragment extends DialogFragment
        implements GeneratedComponentManager<Object> {

  /**
   * Volatile so an unlocked read in generatedComponent never sees a partly built manager.
   */
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock = new Object();
  /**
   * Wrapper of the base context; built once and never replaced.
   */
  public ContextWrapper componentManager;
  /**
   * Assigned only together with componentManager, so when it is true a wrapper exists.
   */
  public boolean contextAvailable;
  public boolean injected = false;

  /**@return The generated component.*/
  @Override
  public final Object generatedComponent() {
    // The fast path skips the lock once the manager exists.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so racing first calls build a single manager.
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public Context getContext() {
    // For example, after detach with contextAvailable false this returns null; with
    // contextAvailable true it returns the stored wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory as Hilt's delegate.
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
      // Throws ClassCastException if the component is not a ComponentMarker or this fragment is
      // not a LimitTipDialogFragment.
      ComponentMarker limitTipEntryPoint = (ComponentMarker) generatedComponent();
      LimitTipDialogFragment limitTipDialogFragment = (LimitTipDialogFragment) this;
      limitTipEntryPoint.getClass();
    }
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a context wrapping the inflater and this fragment, so inflated views reach
    // the component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Rejects attaching to a different activity, then injects the fragment the first time.
   **/
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Satisfied when no wrapper exists yet or the wrapper's activity is the same instance being
    // attached.
    CredentialStateCallback.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Comes after the check so an earlier wrapper is compared before anything new is built.
    initComponentManager();
    if (!injected) {
      injected = true;
      ComponentMarker limitTipEntryPoint = (ComponentMarker) generatedComponent();
      LimitTipDialogFragment limitTipDialogFragment = (LimitTipDialogFragment) this;
      limitTipEntryPoint.getClass();
    }
  }
}
