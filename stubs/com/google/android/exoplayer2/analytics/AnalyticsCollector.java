// Stand-in for ExoPlayer 2.14 (bundled in the build)'s analytics.AnalyticsCollector (the library is not in this build): the event
// times it keeps per event (e).
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

public class AnalyticsCollector {
  public final SparseArray<AnalyticsListener.EventTime> e = new SparseArray<>();
}
