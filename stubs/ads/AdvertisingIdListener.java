// Stand-in for the caller-ID SDK's advertising id callback (not served by any registry).
package ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingIdListener {
  void onAdvertisingIdInfo(AdvertisingIdClient.Info info);
}
