// Stand-in for Firebase Analytics' connector (no Firebase Analytics in this build): logs an event of
// an origin.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
  void logEvent(String origin, String name, Bundle params);
}
