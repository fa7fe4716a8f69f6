// Stand-in for play-services-ads' InitializationStatus (no ads SDK in this build): the adapters'
// states by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
  Map<String, Object> getAdapterStatusMap();
}
