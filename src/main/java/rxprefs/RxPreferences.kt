/*
 * Hands out typed rx-preferences Preference objects over one SharedPreferences. Each get returns
 * the stored value or the default, set writes the key, and asObservable emits on changes to that
 * key.
 */
package rxprefs

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Observable preferences over one SharedPreferences (f2prateek rx-preferences).
 */
class RxPreferences(sharedPreferences: SharedPreferences) {

    private val rx = RxSharedPreferences.create(sharedPreferences)

    /**
     * The default is returned when the key is absent; it is not written to storage.
     */
    fun getInteger(key: String, defaultValue: Int): Preference<Int> = rx.getInteger(key, defaultValue)

    fun getString(key: String, defaultValue: String): Preference<String> = rx.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> = rx.getBoolean(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Preference<Float> = rx.getFloat(key, defaultValue)
}
