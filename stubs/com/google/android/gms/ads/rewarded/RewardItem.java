// Stand-in for play-services-ads' RewardItem (no ads SDK in this build).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
  int getAmount();

  String getType();
}
