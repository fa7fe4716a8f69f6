// Stand-in for the caller-ID SDK's advertising-id lookup (renamed in the build; not served): only
// its result listener.
package ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdFetcher {
  public interface Listener {
    void onAdvertisingId(AdvertisingIdClient.Info info);
  }
}
