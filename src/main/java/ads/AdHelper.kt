/*
 * Exposes the app's settings as RxPreferences entries that can be read, set and observed, plus
 * entries per contact whose keys end in the contact id. The avatars list backs each contact's
 * default picture: assign writes a drawable id under "avatar_" plus the id through
 * SharedPreferences, and getDefaultAvatar reads it back, also falling back when the stored id is
 * no longer in the list.
 */
package ads

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.tallelio.ioscontacts.contactsiphone.R
import rxprefs.RxPreferences

/**
 * The app's preferences, each one readable, writable and observable.
 */
class AdHelper(private val rxPrefs: RxPreferences, private val sharedPreferences: SharedPreferences) {

    /** 0 sorts the contacts A-Z, any other value Z-A. */
    val sortOrder: Preference<Int> = rxPrefs.getInteger("sortOrder", 0)

    /** 0 dark, 1 light, 2 follows the system. */
    val nightMode: Preference<Int> = rxPrefs.getInteger("nightMode", 2)

    val yourName: Preference<String> = rxPrefs.getString("yourName", "")

    /** Path of the user's own picture; empty for none. */
    val avatarUser: Preference<String> = rxPrefs.getString("avatarUser", "")

    /**
     * Set true, together with ratingApp, by RatingChangeListener when the user rates.
     */
    val checkRatingApp: Preference<Boolean> = rxPrefs.getBoolean("checkRatingApp", false)

    /**
     * Holds the stars last given, 0 until the user rates.
     */
    val ratingApp: Preference<Float> = rxPrefs.getFloat("ratingApp", 0f)

    val isUpgraded: Preference<Boolean> = rxPrefs.getBoolean("isUpgraded", false)

    val isLoading: Preference<Boolean> = rxPrefs.getBoolean("isLoading", true)

    val flag: Preference<Boolean> = rxPrefs.getBoolean("flag", true)

    /** The default pictures a contact without a photo may get. */
    val avatars: List<Int> = listOf(
        R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4,
        R.drawable.avatar_5, R.drawable.avatar_6, R.drawable.avatar_7, R.drawable.avatar_8,
    )

    /** The pictures a new contact's picture is picked from. */
    val slots: List<Int> get() = avatars

    /** Gives the contact one of the avatars as its default picture. */
    fun assign(contactId: Long, avatarRes: Int) {
        // apply updates the in-memory values at once and writes the file in the background, so
        // getDefaultAvatar sees the new picture immediately.
        sharedPreferences.edit().putInt("avatar_$contactId", avatarRes).apply()
    }

    /** The contact's default picture: the one assigned, else the first. */
    fun getDefaultAvatar(contactId: Long): Int =
        sharedPreferences.getInt("avatar_$contactId", avatars[0]).takeIf { it in avatars } ?: avatars[0]

    /**
     * Each contact has its own key, "photoHidden_" plus the id, and an unset key reads as false;
     * status works the same way.
     */
    fun photoHidden(contactId: Long): Preference<Boolean> = rxPrefs.getBoolean("photoHidden_$contactId", false)

    fun status(contactId: Long): Preference<Boolean> = rxPrefs.getBoolean("status_$contactId", false)
}
