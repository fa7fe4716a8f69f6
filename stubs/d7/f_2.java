// Stand-in for a bundled library's selection set as the build renamed it (the library is not
// known): selections merged into it one by one.
package d7;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
  public final List<f_2> merged = new ArrayList<>();

  public void a(f_2 selection) {
    if (selection != null) merged.add(selection);
  }
}
