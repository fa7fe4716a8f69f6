// Stand-in for the caller-ID SDK's configuration holder (not served by any registry): the context
// its preferences are read from (a), the lock around them (b), and the groups of settings that the
// SDK's bundled classes read, all kept in memory with the SDK's defaults of nothing set.
package com.calldorado.configs;

import android.content.Context;

public class Configs {
  public final Context a;
  public final Object b = new Object();

  private final Ids ids = new Ids();
  private final Ads ads = new Ads();
  private final SettingsConfig settings = new SettingsConfig();
  private final Debug debug = new Debug();
  private final Wic wic = new Wic();

  public Configs(Context context) {
    a = context;
  }

  public Ids c() { return ids; }

  public Ads f() { return ads; }

  public SettingsConfig h() { return settings; }

  public Debug i() { return debug; }

  public Wic j() { return wic; }

  /**
   * Settings ids: server (G), client (I) and client change list (J); d0 turns icon overrides off;
   * n0 is the Play referral.
   */
  public static class Ids {
    public String n0;
    public int G;
    public int I;
    public int J;
    public boolean d0;

    public void d(int clientSettingsId) { I = clientSettingsId; }
  }

  /** Ad state: whether an interstitial is loaded (E), the advertising id (q), whether ad tracking is allowed. */
  public static class Ads {
    public boolean E;
    public String q;
    public boolean trackingAllowed;

    public void n(String advertisingId) { q = advertisingId; }

    public boolean j() { return trackingAllowed; }

    public void i(boolean interstitialLoaded) { E = interstitialLoaded; }

    public void g(boolean trackingAllowed) { this.trackingAllowed = trackingAllowed; }
  }

  /** Debug switches: c() tints ad-limit overlays, as the SDK's debug screen sets it. */
  public static class Debug {
    public boolean tint;

    public boolean c() { return tint; }
  }

  /** Caller window position: stored y (e), whether it was set (g), whether it is locked (h). */
  public static class Wic {
    public int e;
    public boolean g;
    public boolean h;
  }
}
