package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.zenretix.nearby.NimiApp;

 public abstract class InjectedApplication extends Application
    implements zr.b_2 {
  // Set to true on application.onCreate()
  public boolean injected = false;
  public final xr.d_2 componentManager =
      new xr.d_2(
          new xr.e_2() {
          });

  @Override
  public final Object d() {
    return componentManager.d();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Ensures the injection step runs at most once.
    if (!injected) {
      injected = true;
      // These casts throw ClassCastException if the component is not a DressChangedEvent or this
      // is not a NimiApp.
      DressChangedEvent injector = (DressChangedEvent) d();
      NimiApp app = (NimiApp) this;
      // fails on a missing injector
      injector.getClass();
    }
    super.onCreate();
  }
}
