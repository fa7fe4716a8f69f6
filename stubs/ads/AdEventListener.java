// Stand-in for the bundled ad SDK's ad-event listener (renamed in the build; not served).
package ads;

import adevents.AdEvent;

public interface AdEventListener {
  void onAdEvent(AdEvent event);
}
