/*
 * Covers the caller-ID settings path: SettingsHandler writes defaults, toggles and permission
 * flags that SettingsStore.load reads back; SettingsIntentHandler applies settings sent by intent;
 * SettingsChecker decides what gets sent. Every send is recorded in the static sent lists of
 * UpgradeUtil, SettingsSender and ProtectionSender, so they are cleared first and checked in call
 * order at the end.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.util.UpgradeUtil;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's caller-ID settings: its settings screen's store, the host app's intent and the upload check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void defaultsTogglesAndPermissionFlagsAreStored() {
    SettingsHandler handler = SettingsHandler.getInstance(app);
    assertTrue(handler.isMissedCallsDefault() && handler.isContactsDefault() && handler.isShowReminderDefault());
    assertFalse(handler.isDarkModeDefault());
    assertFalse(handler.isMissedCallsEnabled());

    handler.setMissedCalls(false);
    // Called once before and once after READ_PHONE_STATE is granted; afterwards the unchecked
    // missed-calls item holds flag -1 while contacts and location hold 1.
    handler.applyPermissionDefaults();
    shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
    handler.applyPermissionDefaults();

    SettingsStore stored = SettingsStore.load(app);
    assertFalse(stored.getItem(new SettingType("MissedCalls")).isChecked());
    assertEquals(-1, stored.getItem(new SettingType("MissedCalls")).getFlag().a);
    assertEquals(1, stored.getItem(new SettingType("Contacts")).getFlag().a);
    assertEquals(1, stored.getItem(new SettingType("YourLocation")).getFlag().a);
  }

  @Test
  public void ownAppsIntentChangesSettingsAndTheCheckSendsWhatDiffers() {
    Configs configs = CalldoradoApplication.d(app).a;
    UpgradeUtil.sent.clear();
    SettingsSender.sent.clear();
    ProtectionSender.sent.clear();

    Intent intent = new Intent().putExtra("missed_call", false);
    // An intent addressed to another package changes nothing, so the missed-call setting stays on.
    SettingsIntentHandler.applyIntentSettings(app, intent.setPackage("other.app"));
    assertTrue(configs.h().getSetting().c);
    SettingsIntentHandler.applyIntentSettings(app, intent.setPackage(app.getPackageName()));
    // The same intent is applied twice from the app's own package, and the settings read
    // afterwards show the same result as after one.
    SettingsIntentHandler.applyIntentSettings(app, intent);
    assertFalse(configs.h().getSetting().c);
    assertTrue(configs.h().getSetting().e);
    assertEquals(1, configs.c().I);

    SettingsChecker checker = new SettingsChecker();
    // The first run happens before remote settings and a change id exist; the second, after both
    // are set, is what sends the remote settings.
    checker.runChecks(app);
    configs.c().G = 1;
    configs.h().remoteSettings = new SettingsModel();
    configs.h().getChangeList().id = 5;
    checker.runChecks(app);
    configs.c().J = 5;
    checker.checkForSend(app, "protection");
    // The lists hold every send from both runs and the protection check, in the order they
    // happened.
    assertEquals(Arrays.asList("i5J", "protection", "protection"), UpgradeUtil.sent);
    assertEquals(Collections.singletonList(configs.h().remoteSettings), SettingsSender.sent);
    assertEquals(Arrays.asList("dR0", "dR0"), ProtectionSender.sent);
  }
}
