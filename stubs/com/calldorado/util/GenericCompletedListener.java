// Stand-in for the caller-ID SDK (com.calldorado, not served by any registry): a completion listener.
package com.calldorado.util;

public interface GenericCompletedListener {
  void onComplete(Object result);
}
