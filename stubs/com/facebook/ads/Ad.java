// Stand-in for Facebook Audience Network's Ad (no Audience Network in this build).
package com.facebook.ads;

public interface Ad {
  void destroy();
}
