// Stand-in for play-services-ads-identifier's AdvertisingIdClient (not in this build): only the
// advertising id info type.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
  public static final class Info {
    private final String id;
    private final boolean limitAdTracking;

    public Info(String id, boolean limitAdTracking) {
      this.id = id;
      this.limitAdTracking = limitAdTracking;
    }

    public String getId() { return id; }

    public boolean isLimitAdTrackingEnabled() { return limitAdTracking; }
  }
}
