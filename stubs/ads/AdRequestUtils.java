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

  public static AdSize getAdSize(String sizeName) {
    return "BANNER".equals(sizeName) ? AdSize.BANNER : AdSize.MEDIUM_RECTANGLE;
  }
}
