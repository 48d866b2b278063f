package com.zenretix.nearby.compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import common.SwipeBackActivityComponent;
import common.SwipeBackActivityListener;

/**
 * 为 BaseSwipeBackActivity 提供 Hilt 组件与注入的基类
 */
public abstract class Hilt_BaseSwipeBackActivity extends AppCompatActivity implements zr.b_2 {

  /**
   * Volatile so the unlocked null check in d() sees a fully built instance from any thread.
   */
  public volatile xr.a_2 component;

  public final Object componentLock = new Object();

  /**
   * Guards inject() so repeated calls have no effect.
   */
  public boolean injected = false;

  public Hilt_BaseSwipeBackActivity() {
    addOnContextAvailableListener(new SwipeBackActivityListener(this));
  }

  @Override
  public final Object d() {
    // Double-checked: only callers that see null take the lock, and the component is built at most
    // once.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new xr.a_2(this);
        }
      }
    }
    return component.d();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    wr.a_2.c_2 factoryBundle
        = ((wr.a_2.a_3) m7.b_2.a(wr.a_2.a_3.class, this)).a();
    if (getIntent() != null) {
      getIntent().getExtras();
    }
    // 空值检查
    factory.getClass();
    return new wr.d_2(
        factoryBundle.a, factory, factoryBundle.b);
  }

  public void inject() {
    if (!injected) {
      injected = true;

      SwipeBackActivityComponent component = ((SwipeBackActivityComponent) d());

      BaseSwipeBackActivity activity = (BaseSwipeBackActivity) this;
    }
  }
}
