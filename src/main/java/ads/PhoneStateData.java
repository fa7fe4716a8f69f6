/*
 * Tracks the state of the current phone call and keeps most fields in the private "PhoneState"
 * preferences, so a new instance starts from the last saved values. Each setter updates its field,
 * writes it synchronously through putPreference and then informs the single data callback.
 * setPhoneState also notifies the registered state listeners, but only when the state actually
 * changes, and setTimeAtHangup empties that listener list. toString and fromString form a text
 * round trip: fromString cuts fields out of the toString layout by fixed positions and feeds them
 * through the setters.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calldorado.Calldorado;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhoneStateData {

    private static final String TAG = "_4t";
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * ringing is kept only in memory and starts false in every new instance.
     */
    private boolean incomingCall, blocked, ringing;
    private Calldorado.OnPhoneReadyCallback phoneReadyCallback;
    private int phoneState; // 0 => idle, 1 => ringing, 2 => offhook
    private String phoneNumber, formattedNumber;
    private boolean lastCallSuccessful;
    private boolean mutePressed = false;
    private long currentCallLength;
    private long timeWhenCallWasInitiated;
    private long timeWhenPreviousCallWasInitiated;
    private long timeAtHangup;
    private SharedPreferences phoneStateSharedPreference;
    /**
     * Listeners live only until the next setTimeAtHangup call, which clears them.
     */
    private List<PhoneStateChangeListener> listeners = new ArrayList<>();
    /**
     * Wall-clock milliseconds of the last real state change, saved so it survives a new instance.
     */
    private long phoneStateTime = 0;

    private PhoneStateDataCallback dataCallback;

    public PhoneStateData(Context context) {
        Logger.log(TAG, "new Phone state ... reading from shared preferences first ...");
        phoneStateSharedPreference = context.getSharedPreferences("PhoneState", Context.MODE_PRIVATE);
        incomingCall = phoneStateSharedPreference.getBoolean("mIsIncoming", false);
        // The stored blocked flag is reset to false on each construction, so the read below always
        // yields false.
        phoneStateSharedPreference.edit().putBoolean("blocked", false).apply();
        blocked = phoneStateSharedPreference.getBoolean("blocked", false);
        phoneState = phoneStateSharedPreference.getInt("mPhoneState", 0);
        phoneNumber = phoneStateSharedPreference.getString("phoneNumber", "");
        // When no formatted number was saved, the plain number is used instead.
        formattedNumber = phoneStateSharedPreference.getString("formattedNumber", phoneNumber);
        lastCallSuccessful = phoneStateSharedPreference.getBoolean("mIsTheLastCallSuccessful", false);
        currentCallLength = phoneStateSharedPreference.getLong("mLastCallLength", 0);
        timeWhenCallWasInitiated = phoneStateSharedPreference.getLong("mTimeWhenCallWasInitiated", 0);
        // When no previous time was saved, it starts equal to the current initiation time.
        timeWhenPreviousCallWasInitiated = phoneStateSharedPreference.getLong("mPreviousTimeWhenCallWasInitiated", timeWhenCallWasInitiated);

        mutePressed = phoneStateSharedPreference.getBoolean("isMutePressed", mutePressed);
        timeAtHangup = phoneStateSharedPreference.getLong("timeAtHangup", timeAtHangup);
        phoneStateTime = phoneStateSharedPreference.getLong("phoneStateTime", phoneStateTime);
    }

    private void notifyDataCallback() {
        if (dataCallback != null) {
            dataCallback.onDataChanged(this);
        }
    }

    /**
     * Unlike the other setters it writes nothing to preferences.
     */
    public void setRinging(boolean ringing) {
        this.ringing = ringing;
        notifyDataCallback();
    }

    /**
     * This setter and isLastCallSuccessful share the instance lock; the other accessors take no
     * lock.
     */
    public synchronized void setLastCallSuccessful(boolean lastCallSuccessful) {
        this.lastCallSuccessful = lastCallSuccessful;
        putPreference("mIsTheLastCallSuccessful", lastCallSuccessful);
        notifyDataCallback();
    }

    public void setMutePressed(boolean mutePressed) {
        this.mutePressed = mutePressed;


        putPreference("isMutePressed", mutePressed);

        notifyDataCallback();
    }

    public void setIncomingCall(boolean incomingCall) {
        Logger.log(TAG, "setIncomingCall()     mIsIncoming = " + incomingCall);

        this.incomingCall = incomingCall;
        putPreference("mIsIncoming", incomingCall);

        notifyDataCallback();
    }

    public void setDataCallback(PhoneStateDataCallback dataCallback) {
        this.dataCallback = dataCallback;
        // Firing at once hands the new callback the current state without waiting for the next
        // change.
        notifyDataCallback();
    }

    @Override
    public String toString() {
        // fromString depends on this exact field order and on ", " separators. The state is
        // written as a word, so 2 prints as "offhook" and any value outside 0 to 2 prints as
        // "unknown".
        return "PhoneStateData{" + "sdf=" + sdf + ", incomingCall=" + incomingCall + ", phoneState=" + ((phoneState == 2) ? "offhook" : (phoneState == 1) ? "ringing" : (phoneState == 0) ? "idle" : "unknown") + ", phoneNumber='" + phoneNumber + '\'' + ", currentCallCompleted=" + lastCallSuccessful + ", blocked=" + blocked + ", currentCallLength=" + currentCallLength + ", timeWhenCallWasInitiated=" + timeWhenCallWasInitiated + ", timeWhenPreviousCallWasInitiated=" + timeWhenPreviousCallWasInitiated + ", isMutePressed=" + mutePressed + ", timeAtHangup=" + timeAtHangup + ", formattedNumber='" + formattedNumber + '\'' + ", phoneStateSharedPreference=" + phoneStateSharedPreference + '}';
    }

    public int getPhoneState() {
        return phoneState;
    }

    public void setBlocked(boolean blocked) {

        Logger.log(TAG, "setBlocked()   blocked = " + blocked);

        this.blocked = blocked;
        putPreference("blocked", blocked);

        notifyDataCallback();
    }

    public void setPhoneNumber(String number) {
        Logger.log(TAG, "setPhoneNumber()    number = " + number);

        // A null number becomes empty, and surrounding spaces are trimmed, so "  123 " is stored
        // as "123".
        this.phoneNumber = (number == null ? "" : number).trim();

        // The pending ready callback fires once, on the first non-empty number, and is then
        // dropped.
        if (phoneReadyCallback != null && phoneNumber.length() > 0) {
            phoneReadyCallback.a();
            phoneReadyCallback = null;
        }

        putPreference("phoneNumber", phoneNumber);
        notifyDataCallback();
    }


    public long getPhoneStateTime() {

        return phoneStateTime;
    }

    public void setTimeWhenCallWasInitiated(long time) {
        Logger.log(TAG, "setTimeWhenCallWasInitiated()    mTimeWhenCallWasInitiated = " + time);

        // The old initiation time shifts into the previous slot before it is overwritten: with
        // 1000 stored, calling with 5000 leaves previous 1000 and current 5000.
        this.timeWhenPreviousCallWasInitiated = this.timeWhenCallWasInitiated;
        this.timeWhenCallWasInitiated = time;

        putPreference("mTimeWhenCallWasInitiated", timeWhenCallWasInitiated);
        putPreference("mPreviousTimeWhenCallWasInitiated", timeWhenPreviousCallWasInitiated);

        notifyDataCallback();
    }

    public long getCurrentCallLength() {
        Logger.log(TAG, "getCurrentCallLength: " + currentCallLength);
        return currentCallLength;
    }

    public void setTimeAtHangup(long timeAtHangup) {

        this.timeAtHangup = timeAtHangup;

        putPreference("timeAtHangup", timeAtHangup);

        // Listeners added during a call are dropped at hangup and must be added again to hear
        // later changes.
        listeners.clear();

        notifyDataCallback();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCurrentCallLength(long length) {
        // Milliseconds become whole seconds by truncation, and anything under 1000 becomes 0:
        // 65432 is stored as 65, and 999 or any negative value as 0.
        long seconds = (length >= 1000) ? length / 1000 : 0;
        Logger.log(TAG, "setCurrentCallLength: " + length + ", in seconds " + seconds);
        this.currentCallLength = seconds;
        putPreference("mLastCallLength", this.currentCallLength);

        notifyDataCallback();
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    public void setPhoneState(int phoneState) {


        // The state is written even when unchanged, but the timestamp and listener notices below
        // happen only on a real change.
        putPreference("mPhoneState", phoneState);

        if (this.phoneState != phoneState) {

            phoneStateTime = System.currentTimeMillis();
            putPreference("phoneStateTime", phoneStateTime);

            this.phoneState = phoneState;

            for (PhoneStateChangeListener listener : listeners) {
                Logger.log(TAG, "setPhoneState: notify");
                listener.onPhoneStateChanged(this.phoneState);
            }
        }
        notifyDataCallback();
    }

    public void addListener(PhoneStateChangeListener listener) {
        // The listener hears the current state at once, before it joins the list; adding the same
        // listener twice makes it hear every change twice.
        listener.onPhoneStateChanged(phoneState);
        listeners.add(listener);
    }

    public void setOnPhoneReadyCallback(Calldorado.OnPhoneReadyCallback callback) {
        if (phoneNumber != null && phoneNumber.length() > 0) {
            callback.a();
            phoneReadyCallback = null;
        } else {
            // Only one callback waits at a time; a second call while the number is empty replaces
            // the first.
            phoneReadyCallback = callback;
        }

        notifyDataCallback();
    }

    /**
     * Setters hand over primitives boxed as Integer, Long or Boolean. A value of any type not
     * listed writes nothing, though commit still runs, and commit writes synchronously on the
     * calling thread.
     */
    private void putPreference(String key, Object value) {
        SharedPreferences.Editor editor = phoneStateSharedPreference.edit();

        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        editor.commit();
    }

    public interface PhoneStateChangeListener {
        void onPhoneStateChanged(int phoneState);
    }

    public interface PhoneStateDataCallback {
        void onDataChanged(PhoneStateData phoneStateData);
    }

    public void setFormattedNumber(String fNumber) {
        Logger.log(TAG, "setFormattedNumber()     fNumber = " + fNumber);

        // Null and empty both become "".
        fNumber = (TextUtils.isEmpty(fNumber)) ? "" : fNumber;
        this.formattedNumber = fNumber;

        putPreference("formattedNumber", formattedNumber);

        notifyDataCallback();
    }

    /**
     * The string is expected in toString's layout: substring(14) starts at the opening brace and
     * the trailing brace is dropped, so after splitting on ", " index 1 holds incomingCall, 2
     * phoneState, 3 the quoted number and so on up to 11 for the quoted formatted number. Every
     * setter writes to the shared preferences, so parsing also overwrites the saved state. If
     * parsing throws partway, earlier fields keep their parsed values and the rest keep what the
     * constructor read.
     */
    public static PhoneStateData fromString(String dataString, Context context) {

        final PhoneStateData data = new PhoneStateData(context);
        Logger.log(TAG, " Before: " + dataString);
        try {
            String trimmed = dataString.substring(14, dataString.length() - 1);
            String[] arr = trimmed.split(", ");

            data.setIncomingCall(arr[1].substring(13).equals("true"));

            // A state word other than the three known ones leaves -1.
            int phoneState = -1;
            if (arr[2].substring(11).equals("offhook")) {
                phoneState = 2;
            } else if (arr[2].substring(11).equals("ringing")) {
                phoneState = 1;
            } else if (arr[2].substring(11).equals("idle")) {
                phoneState = 0;
            }

            data.setPhoneState(phoneState);

            data.setPhoneNumber(arr[3].substring(13, arr[3].length() - 1));

            data.setLastCallSuccessful(arr[4].substring(21).equals("true"));

            data.setBlocked(arr[5].substring(8).equals("true"));

            // The text holds seconds while the setter expects milliseconds, so
            // "currentCallLength=42" becomes 42000 and is stored back as 42.
            data.setCurrentCallLength(Long.valueOf(arr[6].substring(18)) * 1000);

            // The saved previous time at index 8 is skipped; the setter instead moves the fresh
            // instance's stored initiation time into the previous slot.
            data.setTimeWhenCallWasInitiated(Long.valueOf(arr[7].substring(25)));

            data.setMutePressed(arr[9].substring(14).equals("true"));

            data.setTimeAtHangup(Long.valueOf(arr[10].substring(13)));

            data.setFormattedNumber(arr[11].substring(17, arr[11].length() - 1));

        } catch (Exception e) {
            Logger.log(TAG, "fromString: " + e);
        }

        Logger.log(TAG, " After: " + data.toString());

        return data;
    }

    public boolean isMutePressed() {
        return mutePressed;
    }

    public synchronized boolean isLastCallSuccessful() {
        return lastCallSuccessful;
    }

    public boolean isRinging() {
        return ringing;
    }

    public long getTimeWhenCallWasInitiated() {
        return timeWhenCallWasInitiated;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public long getTimeAtHangup() {
        return timeAtHangup;
    }

    public boolean isIncomingCall() {
        return incomingCall;
    }
}
