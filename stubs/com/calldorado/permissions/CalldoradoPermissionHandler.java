// Stand-in for the caller-ID SDK's start-up and permission handler (not served by any registry):
// it asks for nothing and reports the start as done.
package com.calldorado.permissions;

import android.content.Context;
import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;

public class CalldoradoPermissionHandler {
  public static void a(Context context, Calldorado.FullCallback callback) {
    CalldoradoApplication.d(context);
    if (callback != null) callback.a(true);
  }
}
