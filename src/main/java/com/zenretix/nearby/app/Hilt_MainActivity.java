/*
 * Base class for MainActivity. Its constructor registers an inject listener, and injection runs
 * once when the context becomes available.
 */
package com.zenretix.nearby.app;

import com.zenretix.nearby.compat.BaseActivity;

public abstract class Hilt_MainActivity extends BaseActivity {
  /**
   * Once set, this flag makes repeated inject calls return immediately, so injection happens at
   * most once.
   */
  public boolean injected3 = false;

  public Hilt_MainActivity() {
    this.addOnContextAvailableListener(new MainActivityInjectListener(this));
  }

  @Override
  public final void inject() {
    if (injected3) {
      return;
    }
    injected3 = true;
    MainActivityComponent injector = ((MainActivityComponent) this.generatedComponent());
    MainActivity main = (MainActivity)this;
  }
}
