// Stand-in for the caller-ID SDK's block-from-contacts screen (not served by any registry): the
// blocked numbers (n), whether a search is open (q) and closing it (o).
package com.calldorado.blocking;

import android.app.Activity;
import java.util.HashMap;

public class BlockFromContactsActivity extends Activity {
  public static HashMap<String, Integer> n = new HashMap<>();
  public boolean searching;

  public boolean q() {
    return searching;
  }

  public void o() {
    searching = false;
  }
}
