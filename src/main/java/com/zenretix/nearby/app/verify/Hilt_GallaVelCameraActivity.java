/*
 * Registers a GallaVelCameraActivityListener when constructed, and its final inject() does its
 * work at most once per instance, casting generatedComponent() to GallaVelComponentP and this to
 * GallaVelCameraActivity.
 */
package com.zenretix.nearby.app.verify;

import com.zenretix.nearby.compat.BaseActivity;

import app.gallavel.GallaVelComponentP;
import app.gallavel.GallaVelCameraActivityListener;

/**
 * 为 GallaVelCameraActivity 提供 Hilt 注入的基类
 */
public abstract class Hilt_GallaVelCameraActivity extends BaseActivity {

  public boolean injected = false;

  public Hilt_GallaVelCameraActivity() {
    addOnContextAvailableListener(new GallaVelCameraActivityListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;

      GallaVelComponentP component = ((GallaVelComponentP) generatedComponent());

      // This cast throws ClassCastException unless the running instance is a
      // GallaVelCameraActivity.
      GallaVelCameraActivity activity = (GallaVelCameraActivity) this;
    }
  }
}
