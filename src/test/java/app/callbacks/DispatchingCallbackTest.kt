package app.callbacks

import ads.AdHelper
import android.Manifest
import android.preference.PreferenceManager
import android.provider.ContactsContract
import androidx.room.Room
import app.contacts.ContactStore
import com.tallelio.ioscontacts.contactsiphone.data.db.AppDatabase
import contactsprovider.ContactsProviderStub
import interactor.SyncContacts
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import model.Contact
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxprefs.RxPreferences
import system.SystemPermissionManager

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun unfavouriteKindUnstarsTheListedContacts() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ContactsProviderStub::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val dao = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build().contactDao()
        val sp = PreferenceManager.getDefaultSharedPreferences(app)
        dao.insert(Contact(id = 7L, lookupKey = "k7", starred = true))

        SyncContacts(SystemPermissionManager(app), ContactStore(app, dao, AdHelper(RxPreferences(sp), sp)), 1).execute(listOf(7L))
        assertFalse(dao.getById(7L)!!.starred)
    }
}
