// Stand-in for Firebase Remote Config's internal ConfigFetchHandler (not served): its metadata
// client (h) and the backoff table (k).
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
  public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
  public final ConfigMetadataClient h;

  public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
    h = metadataClient;
  }
}
