// Stand-in for the mediation test suite's logged event as the build renamed it: its name and parameters.
package v4;

import java.util.Map;

public interface a_2 {
  String f();

  Map<String, String> c();
}
