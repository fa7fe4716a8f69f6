// Stand-in for the Firebase analytics connector's listener as the build renamed it: gets a message
// of a kind (2: events) with its data.
package messaging;

import android.os.Bundle;

public interface MessageListener {
  void onMessage(int kind, Bundle data);
}
