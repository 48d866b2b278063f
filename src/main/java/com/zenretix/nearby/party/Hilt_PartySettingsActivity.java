/*
 * Registers a PartySettingsCallback when constructed; on its first call, inject() flips injected
 * and casts generatedComponent() to PartySettingsActivity_GeneratedInjector and this to
 * PartySettingsActivity.
 */
package com.zenretix.nearby.party;

import com.zenretix.nearby.compat.BaseActivity;

import app3.PartySettingsActivity_GeneratedInjector;
import app.party3.PartySettingsCallback;

/**
 * 为 PartySettingsActivity 提供 Hilt 注入的基类
 */
public abstract class Hilt_PartySettingsActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_PartySettingsActivity() {
    addOnContextAvailableListener(new PartySettingsCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;

      PartySettingsActivity_GeneratedInjector component = ((PartySettingsActivity_GeneratedInjector) generatedComponent());

      // This throws ClassCastException if the instance is not a PartySettingsActivity, and
      // injected stays true.
      PartySettingsActivity activity = (PartySettingsActivity) this;
    }
  }
}
