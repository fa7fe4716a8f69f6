// Stand-in for the caller-ID SDK's ad placement profile (not served by any registry): unit id,
// size name, width and height in dp, whether it may fill, its zone, and test mode (off).
package com.calldorado.ad.data_models;

import android.content.Context;

public class AdProfileModel {
  public String adUnitId;
  public String adSize;
  public int width;
  public int height;
  public boolean fillAllowed;
  public String zone;

  public boolean isTestMode(Context context) {
    return false;
  }
}
