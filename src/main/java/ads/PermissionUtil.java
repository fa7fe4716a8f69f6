/*
 * Static permission helpers that keep no state between calls. checkPermission decides whether a
 * permission counts as granted, and from Android M on it defers to getPermissionStatus.
 * canDrawOverlays answers the overlay question with the same pre-M shortcut. addImpliedPermissions
 * grows a requested-permission list in place with permissions that go along with ones already in
 * it.
 */
package ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class PermissionUtil
{

	private static final String TAG = "iOH";

	/**
	 * Below Android M only the call log permission is actually checked,
	 * every other permission counts as granted there.
	 *
	 * @param context    Context of caller
	 * @param permission which permission to check
	 * @return if the permission counts as granted
	 */
	public static boolean checkPermission(Context context, String permission)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			if ("android.permission.READ_CALL_LOG"
					.equalsIgnoreCase(permission))
			{
				String model =
						Build.MANUFACTURER;
				Logger.log("TelephonyUtil", "model is = " + model);
				// For this one manufacturer value, the call log permission is reported as denied
				// without asking the system.
				if (model.equals("HUAWEI"))
				{
					return false;
				}

				int checkVal =
						context.getApplicationContext().checkCallingOrSelfPermission
								("android.permission.READ_CALL_LOG");
				Logger.log("TelephonyUtil", "Permission to read from log: " + checkVal);
				return checkVal == PackageManager.PERMISSION_GRANTED;
			}
			else
			{
				return true;
			}
		}

		if (getPermissionStatus(context,
				permission) == PackageManager.PERMISSION_GRANTED)
		{
			Logger.debug(TAG, "GRANTED " + permission);
			return true;
		}
		else
		{
			Logger.warn(TAG, "DENIED " + permission);
			return false;
		}
	}

	/**
	 * Delegates to ContextCompat; if that class cannot be loaded at runtime, the
	 * NoClassDefFoundError is swallowed and the permission is reported as granted.
	 */
	public static int getPermissionStatus(Context context, String permission)
	{
		try
		{
			return ContextCompat
					.checkSelfPermission(context, permission);
		}
		catch (NoClassDefFoundError e)
		{
			return PackageManager.PERMISSION_GRANTED;
		}

	}

	/**
	 * On Android versions below M, this will always return true (granted),
	 * else, we just call Settings.canDrawOverlays()
	 *
	 * @param context of the caller
	 * @return if overlays may be drawn
	 */
	public static boolean canDrawOverlays(Context context)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return true;
		}

		try
		{
			return Settings.canDrawOverlays(context);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Mutates the given list. READ_CALL_LOG is only added when absent, while the other additions
	 * are appended without a check, so an entry already present appears twice; for example,
	 * [READ_PHONE_STATE, CALL_PHONE] gains a second CALL_PHONE.
	 */
	public static void addImpliedPermissions(ArrayList<String> permissions)
	{
		if (permissions.contains(Manifest.permission.READ_PHONE_STATE))
		{
			permissions.add(Manifest.permission.CALL_PHONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
			}
			if (!permissions.contains(Manifest.permission.READ_CALL_LOG))
			{
				permissions.add(Manifest.permission.READ_CALL_LOG);
			}
		}
		if (permissions.contains(Manifest.permission.WRITE_CONTACTS))
		{
			permissions.add(Manifest.permission.READ_CONTACTS);
		}

		if (permissions
				.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
		{
			permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
	}
}
