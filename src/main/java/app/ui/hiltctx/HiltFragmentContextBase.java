package app.ui.hiltctx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.dialog.SafeBottomSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentContextBase extends SafeBottomSheetFragment implements GeneratedComponentManager<Object> {

   public HiltFragmentContextBase() {
      injected = false;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation. The volatile field ensures one component manager per fragment and a safe
      // unlocked read afterwards.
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
      // With no host context and the fix flag off, this returns null as a plain Fragment would.
      // Otherwise the component context is returned, even after detach.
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
      // Created once. Later host contexts do not replace the first context wrapper or the flag value.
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
      // Both onAttach overloads may run for one attach, and this flag keeps the casts to one pass.
      if (!injected) {
         injected = true;
         // Nothing is injected; the casts only check the component and fragment types.
         UserDetailFragment_GeneratedInjector injector = (UserDetailFragment_GeneratedInjector) generatedComponent();
         UserDetailFragment fragment = (UserDetailFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone carries the component context so views inflated here use it as their context.
      LayoutInflater wrappedOne = superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
      return wrappedOne;
   }

   @Override
   @CallSuper
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Fails when a component context exists and findActivity of it is not the activity now attaching.
      Preconditions.checkState(
          componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments "
              + "should not be retained.");
      initializeComponent();
      if (!injected) {
         injected = true;
         UserDetailFragment_GeneratedInjector injector = (UserDetailFragment_GeneratedInjector) generatedComponent();
         UserDetailFragment fragment = (UserDetailFragment) this;
         injector.getClass();
      }
   }

   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextFixEnabled;
   public boolean injected;
}
