// Stand-in for the caller-ID SDK's country picker dialog of its blocking screen (not served by any
// registry): the listener the picked country goes to (b).
package com.calldorado.blocking;

public class F1g {
  public CountryPickerListener b;
}
