/*
 * Base class for BasicWebActivity. Its constructor registers an inject listener, and injection
 * runs once when the context becomes available.
 */
package com.zenretix.nearby.app;

import com.zenretix.nearby.compat.BaseActivity;

abstract class Hilt_BasicWebActivity extends BaseActivity {
  /**
   * Once set, this flag makes every later inject call return immediately, so repeated context
   * callbacks do not inject twice.
   */
  public boolean injected2 = false;

  public Hilt_BasicWebActivity() {
    this.addOnContextAvailableListener(new BasicWebActivityInjectListener(this));
  }

  @Override
  public final void inject() {
    if (injected2) {
      return;
    }
    injected2 = true;
    BasicWebActivityComponent injector = ((BasicWebActivityComponent) this.generatedComponent());
    BasicWebActivity web = (BasicWebActivity)this;
  }
}
