/*
 * Holds the SeaTrack settings behind a chained builder: each setter stores one value and returns
 * the same instance, and the getters hand the stored values to whatever reads the config.
 * Listeners and accessibility entries build up across calls instead of replacing earlier ones. The
 * VID list is flattened into one comma-joined string when it is set.
 */
package com.zenretix.nearby.third.sea.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.zenretix.nearby.third.sea.data.SeaTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class MelteTec {

  @Keep
  public interface SeaTrackListener {
    void onTrack(List<SeaTrace> traces, boolean isSampled, double cost);
  }

  @Keep
  public interface SeaTrackStatusCallback {
    void onTrackError(String msg);

    void onRequestSlow(double cost);
  }

  private String appVersion;

  private String uid;

  private boolean releaseMode;
  // 是否开启日志
  private boolean logAllowed;

  // SeaTrack 上传的VID，多个用 , 分割
  private String vids;

  // 是否使用缓存池
  private boolean useCachedPool;

  /**
   * Each addListener call appends, so adding the same listener twice registers it twice.
   */
  private List<SeaTrackListener> trackListeners = new ArrayList<>();
  private SeaTrackStatusCallback callback;
  private List<Accessibility> accessibilityList = new ArrayList<>();

  public MelteTec() {
  }

  /**
   * Every passed entry is appended in order; a call with no arguments adds nothing.
   */
  public MelteTec addAccessibility(Accessibility... accessibility) {
    accessibilityList.addAll(Arrays.asList(accessibility));
    return this;
  }

  public MelteTec addListener(SeaTrackListener listener) {
    this.trackListeners.add(listener);
    return this;
  }

  public MelteTec appVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  public MelteTec cachedPool(boolean cachedPool) {
    this.useCachedPool = cachedPool;
    return this;
  }

  /**
   * The list is joined when set, for example [3, 17] becomes "3,17", and an empty list gives "".
   */
  public MelteTec configVid(List<Integer> vids) {
    this.vids = TextUtils.join(",", vids);
    return this;
  }

  /**
   * Returns the internal list itself, so a caller that changes it changes this config.
   */
  public List<Accessibility> getAccessibilityList() {
    return accessibilityList;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public SeaTrackStatusCallback getCallback() {
    return callback;
  }

  public List<SeaTrackListener> getTrackListeners() {
    return trackListeners;
  }

  public String getUid() {
    return uid;
  }

  public String getVids() {
    return vids;
  }

  public boolean isLogAllowed() {
    return logAllowed;
  }

  public boolean isReleaseMode() {
    return releaseMode;
  }

  public boolean isUseCachedPool() {
    return useCachedPool;
  }

  public MelteTec logAllowed(boolean allowed) {
    this.logAllowed = allowed;
    return this;
  }

  public MelteTec releaseMode(boolean releaseMode) {
    this.releaseMode = releaseMode;
    return this;
  }

  public MelteTec seaTrackCallback(SeaTrackStatusCallback callback) {
    this.callback = callback;
    return this;
  }

  public MelteTec uid(String uid) {
    this.uid = uid;
    return this;
  }

  /**
   * A public field that defaults to true; no chained setter covers it, so it is written directly.
   */
  public boolean disableSeaTrack = true;
}
