package com.zenretix.nearby.compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * 为 BaseSwipeBackActivity 提供 Hilt 组件与注入的基类
 */
public abstract class Hilt_BaseSwipeBackActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the unlocked null check in generatedComponent() sees a fully built instance from any thread.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  /**
   * Guards inject() so repeated calls have no effect.
   */
  public boolean injected = false;

  public Hilt_BaseSwipeBackActivity() {
    addOnContextAvailableListener(new SwipeBackActivityListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: only callers that see null take the lock, and the component is built at most
    // once.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new ActivityComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    // 空值检查
    factory.getClass();
    // Wraps the default factory in Hilt's, which builds the view models this component knows.
    return DefaultViewModelFactories.getActivityFactory(this, factory);
  }

  public void inject() {
    if (!injected) {
      injected = true;

      SwipeBackActivityComponent component = ((SwipeBackActivityComponent) generatedComponent());

      BaseSwipeBackActivity activity = (BaseSwipeBackActivity) this;
    }
  }
}
