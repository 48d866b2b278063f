package app.ui.hiltlegacy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.login2.CredentialStateCallback;
import app.dialog.SafeBottomSheetFragment;
import app.ui.compat.FragmentContextFixFlag;

import xr.f_2;
import xr.g_2;

public abstract class HiltFragmentJkBase extends SafeBottomSheetFragment implements zr.b_2 {

   public HiltFragmentJkBase() {
      injected = false;
   }

   @Override
   public final Object d() {
      // Double-checked creation under componentLock. Because the field is volatile, every thread
      // gets the same single f_2 without locking after the first call.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new f_2(this);
            }
         }
      }
      return componentManager.d();
   }

   @Override
   public final Context getContext() {
      // With no host context and the fix flag off, this returns null like a plain Fragment.
      // Otherwise the g_2 is returned, even after detach.
      if (super.getContext() == null && !contextFixEnabled) {
         return null;
      }
      initializeComponent();
      return componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return wr.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponent() {
      // Built only on the first call. The g_2 and the flag are then fixed for this fragment
      // instance.
      if (componentContext == null) {
         componentContext = new g_2(super.getContext(), this);
         contextFixEnabled = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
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
         FragmentInjector injector = (FragmentInjector) d();
         LegacySheetFragment fragment = (LegacySheetFragment) this;
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with a g_2 so inflated views see it as their context.
      LayoutInflater wrappedOne = superInflater.cloneInContext(new g_2(
                                                                  superInflater,
                                                                  this));
      return wrappedOne;
   }

   @Override
   @CallSuper
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Rejects a re-attach to a different activity: an existing component context must give back
      // this activity through f_2.b.
      CredentialStateCallback.checkState(
          componentContext == null || f_2.b(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments "
              + "should not be retained.");
      initializeComponent();
      if (!injected) {
         injected = true;
         FragmentInjector injector = (FragmentInjector) d();
         LegacySheetFragment fragment = (LegacySheetFragment) this;
         injector.getClass();
      }
   }

   public g_2 componentContext;
   public volatile f_2 componentManager;
   public final Object componentLock = new Object();
   public boolean contextFixEnabled;
   public boolean injected;
}
