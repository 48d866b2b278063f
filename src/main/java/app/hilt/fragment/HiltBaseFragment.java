/*
 * Gives a fragment its Hilt component and wraps the fragment's context around it, so the context,
 * the layout inflater and the default ViewModel factory all reach that component. The component
 * manager is created on first request. The context wrapper is built on attach and then reused.
 * Both onAttach overloads share one injected flag, so the injector cast runs once, whichever
 * overload comes first. The Activity overload also checks that the fragment is not reattached to a
 * different activity.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.content.ContextWrapper;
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
 * Base fragment that holds the Hilt component and hands out a context wrapped for it.
 */
public abstract class HiltBaseFragment extends BaseDialogFragment implements
        GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked creation in generatedComponent shows other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;
  /**
   * Set together with contextWrapper from a flag read off the base context; when true, getContext
   * still returns the wrapper after the base context is gone.
   */
  public boolean injectionEnabled;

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
    if (super.getContext() == null && !injectionEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper only on the first call; later calls, such as the second onAttach overload,
   * keep the first wrapper and the flag read with it.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectionEnabled = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The component must be this fragment's injector and this the concrete fragment.
      GallaVelFragment_GeneratedInjector aux = (GallaVelFragment_GeneratedInjector) generatedComponent();
      GallaVelFragment unsafeCasted = (GallaVelFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a context built around it and this fragment, so views inflated by
    // the fragment see its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity is
    // the one now attaching.
    CredentialStateCallback.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The component must be this fragment's injector and this the concrete fragment.
      GallaVelFragment_GeneratedInjector aux = (GallaVelFragment_GeneratedInjector) generatedComponent();
      GallaVelFragment unsafeCasted = (GallaVelFragment) this;
    }
  }

}
