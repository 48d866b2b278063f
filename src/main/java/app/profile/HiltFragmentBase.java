package app.profile;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.login2.CredentialStateCallback;
import app.ui.common.ActivityAwareFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends ActivityAwareFragment implements GeneratedComponentManager<Object> {

   public HiltFragmentBase() {
      injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation. The field is volatile, so the unlocked read sees a fully built
      // FragmentComponentManager, and only one is ever created per fragment.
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
      // With no host context and the fix flag off, this returns null like a plain Fragment.
      // Otherwise the ContextWrapper is returned, even after detach.
      if (super.getContext() == null && !contextFixEnabled) {
         return null;
      }
      initializeComponent();
      return componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponent() {
      // Runs once. Later calls keep the first ContextWrapper and flag value, even if the host context has
      // changed.
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   @CallSuper
   public final void onAttach(Context context) {
      super.onAttach(context);
      initializeComponent();
      // Both onAttach overloads may run for one attach, and this flag limits the cast checks to
      // one pass.
      if (!injected) {
         injected = true;
         // Nothing is injected; the casts only check the component and fragment types.
         ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
         ProfileFragment fragment = (ProfileFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflaters from this fragment are cloned around a ContextWrapper so inflated views get it as their
      // context.
      LayoutInflater wrappedOne = superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
                                                                  superInflater,
                                                                  this));
      return wrappedOne;
   }

   @Override
   @CallSuper
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Fails when an earlier attach built a component context and findActivity of it is not this
      // activity.
      CredentialStateCallback.checkState(
          componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments "
              + "should not be retained.");
      initializeComponent();
      if (!injected) {
         injected = true;
         ProfileFragment_GeneratedInjector injector = (ProfileFragment_GeneratedInjector) generatedComponent();
         ProfileFragment fragment = (ProfileFragment) this;
         injector.getClass();
      }
   }

   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextFixEnabled;
   public boolean injected;
}
