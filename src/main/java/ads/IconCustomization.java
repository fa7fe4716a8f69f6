/*
 * Keeps a drawable resource ID for each card and action icon of the screen, each as a pair of
 * default and optional override. The constructor fills the overrides from a JSON string held in
 * the settings config, and toJson writes them back out under the same keys. The setters change
 * single overrides at runtime. Every getter goes through resolveIcon, which checks a config flag
 * on each call before choosing the override or the default, so the result reflects the config's
 * state at the moment of the call.
 */
package ads;

import android.text.TextUtils;

import com.calldorado.configs.Configs;
import com.tallelio.ioscontacts.contactsiphone.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IconCustomization {

    // Each entry holds {default drawable, custom override}
    private int[] greetingsCardIcons = new int[]{R.drawable.cdo_ic_greetings, 0};
    private int[] summaryCardIcons = new int[]{R.drawable.cdo_ic_calll_summary, 0};
    private int[] addressCardIcons = new int[]{R.drawable.cdo_ic_map, 0};
    private int[] alternativeBusinessCardIcons = new int[]{R.drawable.cdo_ic_business, 0};
    private int[] missedCallCardIcons = new int[]{R.drawable.cdo_ic_missed_call_card, 0};
    private int[] emailCardIcons = new int[]{R.drawable.cdo_ic_email, 0};
    private int[] historyCardIcons = new int[]{R.drawable.cdo_ic_historical_facts, 0};
    private int[] rateBusinessCardIcons = new int[]{R.drawable.cdo_ic_rate, 0};
    private int[] helpUsIdentifyCardIcons = new int[]{R.drawable.cdo_ic_help, 0};
    private int[] searchOnGoogleCardIcons = new int[]{R.drawable.cdo_ic_search, 0};
    private int[] warnYourFriendsCardIcons = new int[]{R.drawable.cdo_ic_warn, 0};
    private int[] favouriteCardIcons = new int[]{R.drawable.cdo_ic_favourite, 0};

    /**
     * This pair has no JSON key and no setter here, so its override slot stays 0 and
     * getQuotesCardIcon always resolves to the default drawable.
     */
    private int[] quotesCardIcons = new int[]{R.drawable.cdo_ic_quotes, 0};

    /**
     * The action pairs below start with 0 in both slots, so unless an override is set or loaded,
     * their getters return 0; only the back-to-aftercall action has a real default.
     */
    private int[] callActionIcons = new int[]{0, 0};
    private int[] saveContactActionIcons = new int[]{0, 0};
    private int[] editContactActionIcons = new int[]{0, 0};
    private int[] messageActionIcons = new int[]{0, 0};
    private int[] quickMessageActionIcons = new int[]{0, 0};
    private int[] settingsActionIcons = new int[]{0, 0};
    private int[] backToAftercallActionIcons = new int[]{R.drawable.cdo_ic_badge, 0};
    /**
     * Read by resolveIcon on every getter call rather than cached once, so a change to the
     * config's flag takes effect on the next lookup.
     */
    private Configs configs;

    /**
     * Takes the config object, reads the stored override JSON from the settings part returned by
     * h(), and keeps the config for later icon resolution.
     */
    public IconCustomization(Configs configs) {
        com.calldorado.configs.SettingsConfig customIconConfig = configs.h();
        // Fails fast with a NullPointerException when h() yields null, before any JSON is read.
        Objects.requireNonNull(customIconConfig);
        Logger.debug("nmA", "getCustomIconJson()");
        String customIconJson = customIconConfig.customIconJson;
        Logger.info("IconCustomization", customIconJson);
        // A null or empty string skips parsing entirely, leaving every override at 0 so all
        // getters fall back to their defaults.
        if (!TextUtils.isEmpty(customIconJson)) {
            try {
                // If the whole string is not a valid JSON object, the exception is only printed
                // and every override keeps its initial 0.
                loadFromJson(new JSONObject(customIconJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Assigned after parsing because loadFromJson never touches it; resolveIcon does, so
        // getters must only run on a fully built instance.
        this.configs = configs;
    }

    /**
     * Each key sits in its own try block, so a value that cannot be read as an int, for example
     * "GreetingsCard": "abc", prints a stack trace and skips only that slot while the remaining
     * keys are still applied. Absent keys leave their override unchanged.
     */
    private void loadFromJson(JSONObject json) {
        try {
            if (json.has("GreetingsCard")) {
                greetingsCardIcons[1] = json.getInt("GreetingsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("SummaryCard")) {
                summaryCardIcons[1] = json.getInt("SummaryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("AddressCard")) {
                addressCardIcons[1] = json.getInt("AddressCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("AlternativeBusinessCard")) {
                alternativeBusinessCardIcons[1] = json.getInt("AlternativeBusinessCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("MissedCallCard")) {
                missedCallCardIcons[1] = json.getInt("MissedCallCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("EmailCard")) {
                emailCardIcons[1] = json.getInt("EmailCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("HistoryCard")) {
                historyCardIcons[1] = json.getInt("HistoryCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("RateBusinessCard")) {
                rateBusinessCardIcons[1] = json.getInt("RateBusinessCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("HelpUsIdentifyCard")) {
                helpUsIdentifyCardIcons[1] = json.getInt("HelpUsIdentifyCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("SearchOnGoogleCard")) {
                searchOnGoogleCardIcons[1] = json.getInt("SearchOnGoogleCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("WarnYourFriendsCard")) {
                warnYourFriendsCardIcons[1] = json.getInt("WarnYourFriendsCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("FavouriteCard")) {
                favouriteCardIcons[1] = json.getInt("FavouriteCard");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The action keys follow the same pattern; a stored value of -1 is kept as-is and later
        // passed straight through by resolveIcon.
        try {
            if (json.has("CallAction")) {
                callActionIcons[1] = json.getInt("CallAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("SaveContactAction")) {
                saveContactActionIcons[1] = json.getInt("SaveContactAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("EditContactAction")) {
                editContactActionIcons[1] = json.getInt("EditContactAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("MessageAction")) {
                messageActionIcons[1] = json.getInt("MessageAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("QuickMessageAction")) {
                quickMessageActionIcons[1] = json.getInt("QuickMessageAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("SettingsAction")) {
                settingsActionIcons[1] = json.getInt("SettingsAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (json.has("BackToAftercallAction")) {
                backToAftercallActionIcons[1] = json.getInt("BackToAftercallAction");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter writes only the in-memory override slot; nothing is persisted here, and passing
     * 0 removes the override so the default is used again.
     */
    public void setCallActionIcon(int i) {
        callActionIcons[1] = i;
    }

    public void setAlternativeBusinessCardIcon(int i) {
        alternativeBusinessCardIcons[1] = i;
    }

    public void setEditContactActionIcon(int i) {
        editContactActionIcons[1] = i;
    }

    /**
     * Writes only the override slots, never the defaults, using the same keys that loadFromJson
     * reads, so feeding the result back to the constructor restores the same overrides. Unset
     * overrides appear as 0, and the quotes card is not included.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("GreetingsCard", greetingsCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("SummaryCard", summaryCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("AddressCard", addressCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("AlternativeBusinessCard", alternativeBusinessCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("MissedCallCard", missedCallCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("EmailCard", emailCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("HistoryCard", historyCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("RateBusinessCard", rateBusinessCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("HelpUsIdentifyCard", helpUsIdentifyCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("SearchOnGoogleCard", searchOnGoogleCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("WarnYourFriendsCard", warnYourFriendsCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("FavouriteCard", favouriteCardIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("CallAction", callActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("SaveContactAction", saveContactActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("EditContactAction", editContactActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("MessageAction", messageActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("QuickMessageAction", quickMessageActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("SettingsAction", settingsActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Last of the nineteen keys; the quotes card has no entry, matching loadFromJson.
            json.put("BackToAftercallAction", backToAftercallActionIcons[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh object is built per call, so callers may modify it without affecting this
        // instance.
        return json;
    }

    public void setMissedCallCardIcon(int i) {
        missedCallCardIcons[1] = i;
    }

    /**
     * Always resolves to the quotes default unless the config flag forces defaults, which gives
     * the same value anyway, because no code here ever sets its override.
     */
    public int getQuotesCardIcon() {
        return resolveIcon(quotesCardIcons);
    }

    public void setBackToAftercallActionIcon(int i) {
        backToAftercallActionIcons[1] = i;
    }

    public void setHistoryCardIcon(int i) {
        historyCardIcons[1] = i;
    }

    /**
     * Like every getter here, delegates to resolveIcon so the config flag and the override rule
     * apply uniformly.
     */
    public int getMissedCallCardIcon() {
        return resolveIcon(missedCallCardIcons);
    }

    public void setGreetingsCardIcon(int i) {
        greetingsCardIcons[1] = i;
    }

    public void setWarnYourFriendsCardIcon(int i) {
        warnYourFriendsCardIcons[1] = i;
    }

    public int getRateBusinessCardIcon() {
        return resolveIcon(rateBusinessCardIcons);
    }

    public int getSaveContactActionIcon() {
        return resolveIcon(saveContactActionIcons);
    }

    public void setSummaryCardIcon(int i) {
        summaryCardIcons[1] = i;
    }

    public int getGreetingsCardIcon() {
        return resolveIcon(greetingsCardIcons);
    }

    public void setEmailCardIcon(int i) {
        emailCardIcons[1] = i;
    }

    public int getHistoryCardIcon() {
        return resolveIcon(historyCardIcons);
    }

    public void setRateBusinessCardIcon(int i) {
        rateBusinessCardIcons[1] = i;
    }

    /**
     * With no override set this returns 0, since the call action has no default drawable.
     */
    public int getCallActionIcon() {
        return resolveIcon(callActionIcons);
    }

    public int getAlternativeBusinessCardIcon() {
        return resolveIcon(alternativeBusinessCardIcons);
    }

    public int getEditContactActionIcon() {
        return resolveIcon(editContactActionIcons);
    }

    public int getMessageActionIcon() {
        return resolveIcon(messageActionIcons);
    }

    public void setSaveContactActionIcon(int i) {
        saveContactActionIcons[1] = i;
    }

    public int getBackToAftercallActionIcon() {
        return resolveIcon(backToAftercallActionIcons);
    }

    public int getHelpUsIdentifyCardIcon() {
        return resolveIcon(helpUsIdentifyCardIcons);
    }

    public void setQuickMessageActionIcon(int i) {
        quickMessageActionIcons[1] = i;
    }

    public int getFavouriteCardIcon() {
        return resolveIcon(favouriteCardIcons);
    }

    public int getSettingsActionIcon() {
        return resolveIcon(settingsActionIcons);
    }

    public void setSearchOnGoogleCardIcon(int i) {
        searchOnGoogleCardIcons[1] = i;
    }

    public void setSettingsActionIcon(int i) {
        settingsActionIcons[1] = i;
    }

    public int getSearchOnGoogleCardIcon() {
        return resolveIcon(searchOnGoogleCardIcons);
    }

    public void setHelpUsIdentifyCardIcon(int i) {
        helpUsIdentifyCardIcons[1] = i;
    }

    public int getEmailCardIcon() {
        return resolveIcon(emailCardIcons);
    }

    public void setMessageActionIcon(int i) {
        messageActionIcons[1] = i;
    }

    public int getQuickMessageActionIcon() {
        return resolveIcon(quickMessageActionIcons);
    }

    // Uses the default drawable unless a custom override (or -1) has been set
    public int resolveIcon(int[] icons) {
        if (configs.c().d0) {
            return icons[0];
        }
        if (icons[1] != 0) {
            // -1 is returned unchanged here; the final result equals the override for any non-zero
            // value, so -1 gets no special mapping to the default.
            if (icons[1] == -1) {
                return -1;
            }
            return icons[1];
        }
        return icons[0];
    }

    /**
     * Overrides the map icon used by getAddressCardIcon; takes effect on the next getter call, not
     * persisted.
     */
    public void setAddressCardIcon(int i) {
        addressCardIcons[1] = i;
    }

    public int getAddressCardIcon() {
        return resolveIcon(addressCardIcons);
    }

    public int getSummaryCardIcon() {
        return resolveIcon(summaryCardIcons);
    }

    /**
     * Last getter; same resolution rule as the others.
     */
    public int getWarnYourFriendsCardIcon() {
        return resolveIcon(warnYourFriendsCardIcons);
    }
}
