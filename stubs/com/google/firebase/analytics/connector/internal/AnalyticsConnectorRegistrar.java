// Stand-in for Firebase Analytics' connector registrar (no Firebase Analytics in this build): the
// factory of its component has no connector to give.
package com.google.firebase.analytics.connector.internal;

public class AnalyticsConnectorRegistrar {
  public static Object _lambda$getComponents$0(w8.c_2 container) {
    return null;
  }
}
