// Stand-in for the caller-ID SDK's start-up and permission handler (not served by any registry):
// it asks for nothing, and reports the start as done only while the app holds the phone-state and
// overlay permissions that the SDK needs.
package com.calldorado.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;

public class CalldoradoPermissionHandler {
  public static void start(Context context, Calldorado.FullCallback callback) {
    CalldoradoApplication.d(context);
    boolean phoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED;
    boolean overlay = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    if (callback != null) callback.onInitDone(phoneState && overlay);
  }
}
