// Stand-in for Firebase Analytics' connector registrar (no Firebase Analytics in this build): the
// factory of its component has no connector to give.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
  public static Object _lambda$getComponents$0(ComponentContainer container) {
    return null;
  }
}
