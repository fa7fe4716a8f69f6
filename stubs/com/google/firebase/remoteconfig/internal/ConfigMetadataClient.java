// Stand-in for Firebase Remote Config's internal ConfigMetadataClient (not served): its preferences
// (a) and their lock (b).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
  public final SharedPreferences a;
  public final Object b = new Object();

  public ConfigMetadataClient(SharedPreferences preferences) {
    a = preferences;
  }
}
