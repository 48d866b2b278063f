/*
 * Registers a VIPPurchaseActivityListener when constructed; inject() checks and sets injected,
 * then casts generatedComponent() to VIPPurchaseActivity_GeneratedInjector and this to
 * VIPPurchaseActivity, so later calls do nothing.
 */
package com.zenretix.nearby.app.vip;

import com.zenretix.nearby.compat.BaseActivity;

import app.vip.ui.VIPPurchaseActivity_GeneratedInjector;


/**
 * 为 VIPPurchaseActivity 提供 Hilt 注入的基类
 */
public abstract class Hilt_VIPPurchaseActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_VIPPurchaseActivity() {
    addOnContextAvailableListener(new VIPPurchaseActivityListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;

      // A ClassCastException here leaves injected already true.
      VIPPurchaseActivity_GeneratedInjector component = ((VIPPurchaseActivity_GeneratedInjector) generatedComponent());

      VIPPurchaseActivity activity = (VIPPurchaseActivity) this;
    }
  }
}
