// Stand-in for the caller-ID SDK's open-bidding request builder (not served by any registry).
package ads;

import android.content.Context;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdRequest;

public class BiddingAdRequest {
  public static AdRequest create(Context context, AdProfileModel model) {
    return new AdRequest.Builder().build();
  }
}
