// Stand-in for the caller-ID SDK's in-call window controller (not served by any registry): its
// current window view (e; none here) and the step after the window is placed (d).
package com.calldorado.ui.wic;

public class WICController {
  public Object e;

  public void d() {}
}
