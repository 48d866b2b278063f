/*
 * Base application class that owns the application-wide dependency component and injects once in
 * onCreate() before the platform's own onCreate runs. generatedComponent() goes through the
 * component manager, which calls the supplier below to build an AppComponent.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.zenretix.nearby.NimiApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

 public abstract class InjectedApplication extends Application
    implements GeneratedComponentManager<Object> {
  // Set to true on application.onCreate()
  public boolean injected = false;
  /**
   * Hilt's ApplicationComponentManager creates the component on the first generatedComponent()
   * call and returns that same instance afterwards.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // The new component gets an ApiModule and a context module bound to this
              // application.
              return new AppComponent(new ApiModule(),
                  new ApplicationContextModule(InjectedApplication.this));
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // The flag makes the injection step run at most once for this object.
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement DressChangedEvent.
      DressChangedEvent injector = (DressChangedEvent) generatedComponent();
      NimiApp app = (NimiApp) this;
      // fails on a missing injector
      injector.getClass();
    }
    // Runs after the injection block, so the component already exists when the parent onCreate()
    // runs.
    super.onCreate();
  }
}
