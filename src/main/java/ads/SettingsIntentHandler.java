/*
 * Applies call-screen settings pushed by an intent. applyIntentSettings reads up to ten boolean
 * extras and builds a new Setting from them. Only when hasSettingsChanged finds a difference does
 * it save the Setting, bump a counter in configs.c() and send the data through SettingsChecker.
 * Intents whose explicit package differs from this app's package, or calls made while the Configs
 * instance is null, change nothing and are only logged.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.settings.data_models.Setting;
import com.calldorado.ui.settings.data_models.SettingFlag;

public class SettingsIntentHandler
{

	private static final String TAG = "i5J";

	public static void applyIntentSettings(Context context, Intent intent)
	{
		String packageNameSettingsSender = intent.getPackage();
		Configs configs = CalldoradoApplication
				.d(context).a;
		// getPackage() is null for intents without an explicit package, so those are rejected as
		// well.
		if (packageNameSettingsSender != null && configs != null
				&& packageNameSettingsSender.equals(context.getPackageName()))
		{
			Setting localSetting = configs.h().getSetting();

			// Each extra defaults to the value currently stored, so an intent that leaves a key
			// out keeps that setting unchanged.
			boolean redial = intent.getBooleanExtra("redial",
					localSetting.a);
			boolean redialInContacts =
					intent.getBooleanExtra("redial_in_contacts",
							localSetting.b);
			boolean missedCall =
					intent.getBooleanExtra("missed_call",
							localSetting.c);
			boolean missedCallInContacts =
					intent.getBooleanExtra(
							"missed_call_in_contacts", localSetting.d);
			boolean completedCall =
					intent.getBooleanExtra(
							"completed_call", localSetting.e);
			boolean completedCallInContacts =
					intent.getBooleanExtra(
							"completed_call_in_contacts", localSetting.c());
			boolean unknownCaller =
					intent.getBooleanExtra(
							"unknown_caller", localSetting.g);
			boolean location_enabled =
					intent.getBooleanExtra(
							"location_enabled",
							localSetting.h);
			boolean tutorials_enabled =
					intent.getBooleanExtra(
							"tutorials_enabled",
							localSetting.i);
			boolean notifications_enabled =
					intent.getBooleanExtra(
							"notifications_enabled",
							localSetting.j);
			Setting settings =
					new Setting(redial, redialInContacts, missedCall, missedCallInContacts,
							completedCall, completedCallInContacts,
							unknownCaller, location_enabled,
							tutorials_enabled,
							notifications_enabled);

			// Saving, the counter increment and the send happen only on a real change, so
			// repeating the same intent has no side effect besides logging.
			if (hasSettingsChanged(localSetting, settings))
			{
				configs.h().setSetting(settings,
						new SettingFlag(3));
				configs.c()
						.d(configs.c().I + 1);
				(new SettingsChecker())
						.sendData(context, TAG);
			}

			Logger.log(TAG, "New settings from dev: " + settings.toString());
			// localSetting was read before the save, so this line logs the previous values.
			Logger.log(TAG, "Current settings: " + localSetting.toString());
		}

		Logger.log(TAG, "Packagename from intent: "
				+ packageNameSettingsSender + ", current context packagename: "
				+ context.getPackageName());
	}

	/**
	 * Compares the ten values pairwise through their String.valueOf forms and short-circuits on
	 * the first differing pair; for example, old a=true and new a=false compare "true" with
	 * "false", so the result is true.
	 */
	public static boolean hasSettingsChanged(Setting oldSetting,
	                                         Setting newSetting)
	{
		boolean changes =
				!String.valueOf(oldSetting.e)
						.equals(String.valueOf(newSetting.e))
						|| !String.valueOf(oldSetting.c()).equals(
						String.valueOf(newSetting.c())) ||
						!String.valueOf(oldSetting.h).equals(
								String.valueOf(newSetting.h)) ||
						!String.valueOf(oldSetting.c).equals(
								String.valueOf(newSetting.c)) ||
						!String.valueOf(oldSetting.d).equals(
								String.valueOf(newSetting.d)) ||
						!String.valueOf(oldSetting.a).equals(
								String.valueOf(newSetting.a)) ||
						!String.valueOf(oldSetting.b).equals(
								String.valueOf(newSetting.b)) ||
						!String.valueOf(oldSetting.g).equals(
								String.valueOf(newSetting.g)) ||
						!String.valueOf(oldSetting.i).equals(
								String.valueOf(newSetting.i)) ||
						!String.valueOf(oldSetting.j).equals(
								String.valueOf(newSetting.j));

		Logger.log(TAG, "Changes detected = " + changes);
		return changes;
	}

}
