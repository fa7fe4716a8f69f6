package app.callbacks

import ads.AdHelper
import android.preference.PreferenceManager
import androidx.room.Room
import app.contacts.ContactStore
import com.tallelio.ioscontacts.contactsiphone.data.db.AppDatabase
import interactor.SyncContacts
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import model.Contact
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxprefs.RxPreferences
import system.SystemPermissionManager

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    @get:Rule
    val setting = ScreenTestRule()

    @Test
    fun unfavouriteKindUnstarsTheListedContacts() {
        val app = RuntimeEnvironment.getApplication()
        val dao = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build().contactDao()
        val sp = PreferenceManager.getDefaultSharedPreferences(app)
        dao.insert(Contact(id = 7L, lookupKey = "k7", starred = true))

        SyncContacts(SystemPermissionManager(app), ContactStore(app, dao, AdHelper(RxPreferences(sp), sp)), 1).execute(listOf(7L))
        assertFalse(dao.getById(7L)!!.starred)
    }
}
