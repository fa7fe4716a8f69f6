// Stand-in for the caller-ID SDK's ad request helpers (not served by any registry): a plain Ad
// Manager request builder and the size for a size name.
package ads;

import android.content.Context;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class AdRequestUtils {
  public static Object createRequestBuilder(Context context, AdProfileModel model, int kind) {
    return new AdManagerAdRequest.Builder();
  }

  /** The size that play-services-ads names so; an unknown name gets its invalid size, 0×0. */
  public static AdSize getAdSize(String sizeName) {
    switch (sizeName) {
      case "BANNER": return AdSize.BANNER;
      case "MEDIUM_RECTANGLE": case "NATIVE_MEDRECT": return AdSize.MEDIUM_RECTANGLE;
      case "LARGE_BANNER": return new AdSize(320, 100);
      case "FULL_BANNER": return new AdSize(468, 60);
      case "LEADERBOARD": return new AdSize(728, 90);
      case "WIDE_SKYSCRAPER": return new AdSize(160, 600);
      default: return new AdSize(0, 0);
    }
  }
}
