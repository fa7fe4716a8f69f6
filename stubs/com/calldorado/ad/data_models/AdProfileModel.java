// Stand-in for the caller-ID SDK's ad placement profile (not served by any registry): unit id (m),
// size name (j), width and height in dp (e, d), whether it may fill (u), its zone (B), and test
// mode (i; off).
package com.calldorado.ad.data_models;

import android.content.Context;

public class AdProfileModel {
  public String m;
  public String j;
  public int e;
  public int d;
  public boolean u;
  public String B;

  public boolean i(Context context) {
    return false;
  }
}
