// Stand-in for play-services-measurement-api's AppMeasurementSdk (no Firebase Analytics in this
// build): only its event listener type.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {
  public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
  }
}
