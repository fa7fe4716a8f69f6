// Stand-in for the caller-ID SDK's version history entry (not served by any registry).
package com.calldorado.util.history;

public class HistoryModel {
  public final String key;
  public final String sdkVersion;
  public final String appVersion;
  public final int versionCode;
  public final int targetSdk;
  public final int minSdk;
  public final String appId;
  public final long time;

  public HistoryModel(String key, String sdkVersion, String appVersion, int versionCode, int targetSdk,
      int minSdk, String appId, long time) {
    this.key = key;
    this.sdkVersion = sdkVersion;
    this.appVersion = appVersion;
    this.versionCode = versionCode;
    this.targetSdk = targetSdk;
    this.minSdk = minSdk;
    this.appId = appId;
    this.time = time;
  }
}
