// Stand-in for an internal of play-services-measurement (no Firebase Analytics in this build): the
// short form of an event name; none is known here, so callers keep the name.
package com.google.android.gms.measurement.internal;

public class zzhh {
  public static String zza(String name) {
    return null;
  }
}
