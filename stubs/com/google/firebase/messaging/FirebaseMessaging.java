// Stand-in for Firebase Messaging's FirebaseMessaging (not in this build): its auto-init switch (g).
package com.google.firebase.messaging;

public class FirebaseMessaging {
  public static class AutoInit {
    public boolean enabled;

    public boolean b() { return enabled; }
  }

  public final AutoInit g = new AutoInit();
}
