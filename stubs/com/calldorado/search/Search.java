// Stand-in for the caller-ID SDK (com.calldorado, not served by any registry): the ad-result listener of its search classes.
package com.calldorado.search;

import com.calldorado.ad.AdResultSet;

public class Search {
  public interface AdResultListener {
    void onAdResult(AdResultSet result);
  }
}
