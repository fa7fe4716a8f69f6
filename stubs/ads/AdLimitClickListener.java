// Stand-in for the caller-ID SDK's click catcher over a limited ad (not served by any registry):
// it takes the click so it never reaches the ad.
package ads;

import android.content.Context;
import android.view.View;

public class AdLimitClickListener implements View.OnClickListener {
  public AdLimitClickListener(Context context) {}

  @Override
  public void onClick(View v) {
    Logger.debug("AdLimitClickListener", "click caught");
  }
}
