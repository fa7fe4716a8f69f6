// Stand-in for the caller-ID SDK (com.calldorado, not served by any registry): the ad waterfall runner's context (b), whether a load succeeded (g) and whether
// the last profile is reached (d).
package com.calldorado.ad;

import android.content.Context;

public class Qmq {
  public Context b;
  public boolean g;
  public boolean d;

  public Qmq(Context context) {
    b = context;
  }
}
