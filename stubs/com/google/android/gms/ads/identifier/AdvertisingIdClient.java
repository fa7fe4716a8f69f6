// Stand-in for Google Play services' AdvertisingIdClient (not in this build): only the Info value.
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
