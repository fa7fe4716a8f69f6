/*
 * Serves as the single shared store of the app's call-screen preferences: missed, completed,
 * dismissed and unknown calls, contacts, location, reminder, tutorials and dark mode. Each
 * preference is a SettingItem with a checked state and a flag, looked up by name in a
 * SettingsStore loaded from and saved through the Context. The setters update one checked state
 * and save immediately. The private flag helpers only change memory, and applyPermissionDefaults
 * or another caller must call save afterwards. The is…Default checks read the checked state, while
 * the is…Enabled checks and the flag getters read the flag value.
 */
package ads;

import android.content.Context;

import com.calldorado.ui.settings.data_models.SettingFlag;

import util.Util;

public class SettingsHandler {
    /**
     * volatile so that the instance written inside the synchronized block is fully visible to
     * threads that read it in getInstance without locking.
     */
    private static volatile SettingsHandler instance;
    private Context context;
    private SettingsStore settings;

    /**
     * Loads the persisted store once. A null context returns early with context and settings left
     * null, though getInstance never passes null.
     */
    private SettingsHandler(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.settings = SettingsStore.load(this.context);
        // A brand-new or wiped store gets the full set of nine default entries, saved right away.
        if (this.settings.isEmpty()) {
            addDefaultSettings();
        } else if (!this.settings.containsName("DarkMode")) {
            this.settings.add(new SettingItem(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
            save();
        }
    }

    /**
     * Adds nine entries with flag -1; eight start checked, and DarkMode starts unchecked with its
     * last argument false. One save at the end persists them all.
     */
    private void addDefaultSettings() {
        this.settings.add(new SettingItem(new SettingType("MissedCalls"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("CompletedCalls"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("DismissedCalls"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("UnknownCalls"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("Contacts"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("YourLocation"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("ShowReminder"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("tutorials"), true, new SettingFlag(-1), true));
        this.settings.add(new SettingItem(new SettingType("DarkMode"), false, new SettingFlag(-1), false));
        save();
    }

    /**
     * Sets the flag array only, without saving; applyPermissionDefaults saves after calling it.
     */
    private void setLocationDefault() {
        Util.findSetting("YourLocation", this.settings).setFlags(new SettingFlag[]{new SettingFlag(1)});
    }

    /**
     * Double-checked locking: the first non-null context creates the instance, and later contexts
     * are ignored. If no instance exists yet and context is null, this returns null.
     */
    public static SettingsHandler getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (SettingsHandler.class) {
                if (instance == null) {
                    instance = new SettingsHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Used when the phone-state permission is missing; gives all four call types a one-element
     * flag array of value 1, with no save.
     */
    private void setCallLogDefaults() {
        Util.findSetting("MissedCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(1)});
        Util.findSetting("CompletedCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(1)});
        Util.findSetting("DismissedCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(1)});
        Util.findSetting("UnknownCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(1)});
    }

    private void setContactsDefault() {
        Util.findSetting("Contacts", this.settings).setFlags(new SettingFlag[]{new SettingFlag(1)});
    }

    /**
     * The null check avoids a crash when the entry is absent, but save still runs, rewriting the
     * unchanged store.
     */
    public void setMissedCalls(boolean enabled) {
        SettingItem item = Util.findSetting("MissedCalls", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    /**
     * && binds tighter than ||, so this is true when at least one call type is unchecked and its
     * flag value is 4. Example: DismissedCalls unchecked with flag 4 gives true, even if all the
     * others are checked.
     */
    public boolean hasDisabledCallType() {
        return !isDismissedCallsDefault() && getDismissedCallsFlag().a == 4 || !isMissedCallsDefault() && getMissedCallsFlag().a == 4 || !isCompletedCallsDefault() && getCompletedCallsFlag().a == 4 || !isUnknownCallsDefault() && getUnknownCallsFlag().a == 4;
    }

    public void setDarkMode(boolean enabled) {
        SettingItem item = Util.findSetting("DarkMode", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    public void setDismissedCalls(boolean enabled) {
        SettingItem item = Util.findSetting("DismissedCalls", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    /**
     * Depends only on the flag value, not the checked state; any flag other than -1 counts,
     * including the 1 set by setLocationDefault-style helpers.
     */
    public boolean isShowReminderEnabled() {
        return this.settings.getItem(new SettingType("ShowReminder")).getFlag().a != -1;
    }

    public boolean isCompletedCallsEnabled() {
        return this.settings.getItem(new SettingType("CompletedCalls")).getFlag().a != -1;
    }

    public boolean isUnknownCallsEnabled() {
        return this.settings.getItem(new SettingType("UnknownCalls")).getFlag().a != -1;
    }

    public void setYourLocation(boolean enabled) {
        SettingItem item = Util.findSetting("YourLocation", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    public void setUnknownCalls(boolean enabled) {
        SettingItem item = Util.findSetting("UnknownCalls", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    public void setContacts(boolean enabled) {
        SettingItem item = Util.findSetting("Contacts", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    /**
     * A missing entry counts as checked, so absent settings behave like the default-on state in
     * every is…Default check.
     */
    public boolean isUnknownCallsDefault() {
        SettingItem item = Util.findSetting("UnknownCalls", this.settings);
        return item == null || item.isChecked();
    }

    /**
     * True as soon as one of the four call types is unchecked; contacts, location and the other
     * entries are not considered.
     */
    public boolean anyCallFlagUnset() {
        return !isDismissedCallsDefault() || !isMissedCallsDefault() || !isCompletedCallsDefault() || !isUnknownCallsDefault();
    }

    public boolean allCallFlagsUnset() {
        return !isDismissedCallsDefault() && !isMissedCallsDefault() && !isCompletedCallsDefault() && !isUnknownCallsDefault();
    }

    /**
     * Adds Contacts to the four call types; location, reminder, tutorials and dark mode don't
     * affect the result.
     */
    public boolean allFlagsUnset() {
        return !isDismissedCallsDefault() && !isContactsDefault() && !isMissedCallsDefault() && !isCompletedCallsDefault() && !isUnknownCallsDefault();
    }

    public boolean isCompletedCallsDefault() {
        SettingItem item = Util.findSetting("CompletedCalls", this.settings);
        return item == null || item.isChecked();
    }

    public boolean isMissedCallsEnabled() {
        return this.settings.getItem(new SettingType("MissedCalls")).getFlag().a != -1;
    }

    /**
     * Returns false when all four call flags equal 4. Otherwise it returns true if any call type
     * is checked. The non-short-circuit | makes all four lookups run. Example: flags {4,4,4,1}
     * with only MissedCalls checked gives true.
     */
    public boolean hasCustomCallFlags() {
        if (getMissedCallsFlag().a == 4 && getCompletedCallsFlag().a == 4 && getDismissedCallsFlag().a == 4 && getUnknownCallsFlag().a == 4) {
            return false;
        }
        return isMissedCallsDefault() | isCompletedCallsDefault() | isDismissedCallsDefault() | isUnknownCallsDefault();
    }

    public boolean isTutorialsDefault() {
        SettingItem item = Util.findSetting("tutorials", this.settings);
        return item == null || item.isChecked();
    }

    public boolean isDarkModeDefault() {
        SettingItem item = Util.findSetting("DarkMode", this.settings);
        return item == null || item.isChecked();
    }

    public boolean isContactsEnabled() {
        return this.settings.getItem(new SettingType("Contacts")).getFlag().a != -1;
    }

    public boolean isDismissedCallsEnabled() {
        return this.settings.getItem(new SettingType("DismissedCalls")).getFlag().a != -1;
    }

    public boolean isYourLocationEnabled() {
        return this.settings.getItem(new SettingType("YourLocation")).getFlag().a != -1;
    }

    public boolean isContactsDefault() {
        SettingItem item = Util.findSetting("Contacts", this.settings);
        return item == null || item.isChecked();
    }

    public void setTutorials(boolean enabled) {
        SettingItem item = Util.findSetting("tutorials", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    public boolean isMissedCallsDefault() {
        SettingItem item = Util.findSetting("MissedCalls", this.settings);
        return item == null || item.isChecked();
    }

    public boolean isDismissedCallsDefault() {
        SettingItem item = Util.findSetting("DismissedCalls", this.settings);
        return item == null || item.isChecked();
    }

    public void setShowReminder(boolean enabled) {
        SettingItem item = Util.findSetting("ShowReminder", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    public boolean isYourLocationDefault() {
        SettingItem item = Util.findSetting("YourLocation", this.settings);
        return item == null || item.isChecked();
    }

    public boolean isShowReminderDefault() {
        SettingItem item = Util.findSetting("ShowReminder", this.settings);
        return item == null || item.isChecked();
    }

    @Override
    public String toString() {
        return Util.builderOf("\nSettingsHandler {", "\n", "  ").append(this.settings.toString()).append("\n}").toString();
    }

    public void setCompletedCalls(boolean enabled) {
        SettingItem item = Util.findSetting("CompletedCalls", this.settings);
        if (item != null) {
            item.setChecked(enabled);
        }
        save();
    }

    /**
     * Runs when the phone-state permission is granted: first sets value 1 through each item's flag
     * holder, then passes a one-element array of -1 to setFlags, in that order, without saving.
     */
    private void applyCallLogPermission() {
        setFlag(new SettingType("MissedCalls"), new SettingFlag(1));
        setFlag(new SettingType("CompletedCalls"), new SettingFlag(1));
        setFlag(new SettingType("DismissedCalls"), new SettingFlag(1));
        setFlag(new SettingType("UnknownCalls"), new SettingFlag(1));
        Util.findSetting("MissedCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(-1)});
        Util.findSetting("CompletedCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(-1)});
        Util.findSetting("DismissedCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(-1)});
        Util.findSetting("UnknownCalls", this.settings).setFlags(new SettingFlag[]{new SettingFlag(-1)});
    }

    /**
     * Same two-step pattern as the call types, for Contacts only; persisted by the caller's save.
     */
    private void grantContactsFlags() {
        setFlag(new SettingType("Contacts"), new SettingFlag(1));
        Util.findSetting("Contacts", this.settings).setFlags(new SettingFlag[]{new SettingFlag(-1)});
    }

    private void grantLocationFlags() {
        setFlag(new SettingType("YourLocation"), new SettingFlag(1));
        Util.findSetting("YourLocation", this.settings).setFlags(new SettingFlag[]{new SettingFlag(-1)});
    }

    /**
     * Each setter saves on its own, so this writes the store four times; contacts and the other
     * entries are untouched.
     */
    public void disableAll() {
        setMissedCalls(false);
        setCompletedCalls(false);
        setDismissedCalls(false);
        setUnknownCalls(false);
    }

    public SettingFlag getDismissedCallsFlag() {
        return this.settings.getItem(new SettingType("DismissedCalls")).getFlag();
    }

    public SettingFlag getCompletedCallsFlag() {
        return this.settings.getItem(new SettingType("CompletedCalls")).getFlag();
    }

    public SettingFlag getContactsFlag() {
        return this.settings.getItem(new SettingType("Contacts")).getFlag();
    }

    /**
     * Mirrors disableAll, also with four saves, checking only the four call types.
     */
    public void enableAll() {
        setMissedCalls(true);
        setCompletedCalls(true);
        setDismissedCalls(true);
        setUnknownCalls(true);
    }

    /**
     * Converts a flag to display text using the handler's context; a handler built with a null
     * context passes null here.
     */
    public String getFlagText(SettingFlag settingFlag) {
        return SettingFlag.getText(this.context, settingFlag);
    }

    /**
     * Checks three runtime permissions independently, each choosing its grant helper or its
     * default helper, then saves once so all three changes are persisted together.
     */
    public void applyPermissionDefaults() {
        if (PermissionUtil.checkPermission(this.context, "android.permission.READ_PHONE_STATE")) {
            applyCallLogPermission();
        } else {
            setCallLogDefaults();
        }
        if (PermissionUtil.checkPermission(this.context, "android.permission.WRITE_CONTACTS")) {
            grantContactsFlags();
        } else {
            setContactsDefault();
        }
        if (PermissionUtil.checkPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION")) {
            grantLocationFlags();
        } else {
            setLocationDefault();
        }
        save();
    }

    /**
     * Changes memory only; call save to persist.
     */
    public void setFlag(SettingType type, SettingFlag settingFlag) {
        this.settings.getItem(type).getFlagHolder().setFlag(settingFlag);
    }

    /**
     * Varargs variant that hands the whole array to the item, also without saving.
     */
    public void setFlags(SettingType type, SettingFlag... settingFlags) {
        this.settings.getItem(type).setFlags(settingFlags);
    }

    public SettingFlag getMissedCallsFlag() {
        return this.settings.getItem(new SettingType("MissedCalls")).getFlag();
    }

    /**
     * Persists the current in-memory store through the context; every public setter ends with
     * this.
     */
    public void save() {
        SettingsStore.save(this.context, this.settings);
    }

    public SettingFlag getShowReminderFlag() {
        return this.settings.getItem(new SettingType("ShowReminder")).getFlag();
    }

    public boolean isContactsFlagSet() {
        return this.settings.getItem(new SettingType("Contacts")).isFlagSet();
    }

    /**
     * Delegates to the store without saving and without re-adding the defaults that the
     * constructor would add.
     */
    public void resetSettings() {
        this.settings.reset();
    }

    /**
     * Reloads through the store object; the nine-entry and DarkMode checks of the constructor
     * don't run again.
     */
    public void reloadSettings() {
        this.settings.reload();
    }

    public SettingFlag getYourLocationFlag() {
        return this.settings.getItem(new SettingType("YourLocation")).getFlag();
    }

    /**
     * Reads the flag object itself; hasDisabledCallType and hasCustomCallFlags compare its value a
     * with 4.
     */
    public SettingFlag getUnknownCallsFlag() {
        return this.settings.getItem(new SettingType("UnknownCalls")).getFlag();
    }
}
