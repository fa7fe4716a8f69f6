// Stand-in for Crashlytics' deferred native component as the build renamed it: the component once
// it arrives.
package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
  public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
