/*
 * Registers a PartyChatCallback when constructed and passes the view binding type VB on to
 * BaseCompatActivity; inject() works once per instance, casting generatedComponent() to
 * PartyChatComponent and this to PartyChatActivity.
 */
package com.zenretix.nearby.party;

import com.zenretix.nearby.compat.BaseCompatActivity;

import app3.PartyChatComponent;
import app.party3.PartyChatCallback;

/**
 * 为 PartyChatActivity 提供 Hilt 注入的基类
 */
public abstract class Hilt_PartyChatActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> {

  public boolean injected = false;

  public Hilt_PartyChatActivity() {
    addOnContextAvailableListener(new PartyChatCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Setting the flag first means a repeated or re-entrant call returns at once.
      injected = true;

      PartyChatComponent component = ((PartyChatComponent) generatedComponent());

      PartyChatActivity activity = (PartyChatActivity) this;
    }
  }
}
