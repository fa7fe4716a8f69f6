// Stand-in for the caller-ID SDK's configuration holder (not served by any registry): the context
// its preferences are read from (a) and the lock around them (b).
package com.calldorado.configs;

import android.content.Context;

public class Configs {
  public final Context a;
  public final Object b = new Object();

  public Configs(Context context) {
    a = context;
  }
}
