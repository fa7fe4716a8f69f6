// Stand-in for the caller-ID SDK's block-from-contacts screen (not served by any registry): the
// blocked numbers, whether a search is open and closing it.
package com.calldorado.blocking;

import android.app.Activity;
import java.util.HashMap;

public class BlockFromContactsActivity extends Activity {
  public static HashMap<String, Integer> blockedNumbers = new HashMap<>();
  public boolean searching;

  public boolean isSearching() {
    return searching;
  }

  public void closeSearch() {
    searching = false;
  }
}
