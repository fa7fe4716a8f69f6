package com.tallelio.ioscontacts.contactsiphone.screens

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.recyclerview.widget.RecyclerView
import app.contacts.nav.SingletonCImpl
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import contactsprovider.ContactsProviderStub
import generated.ComponentOwner
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import model.Contact
import model.ContactName
import model.Email
import model.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The edit, detail, favourites and settings screens over the app's own DI, Room and the contacts provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val singleton get() = (app as ComponentOwner).generatedComponent as SingletonCImpl
    private val dao get() = singleton.appDaoProvider.get()

    @Before
    fun setUp() {
        // interactors and Room's live queries run at once, on this thread
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        Robolectric.setupContentProvider(ContactsProviderStub::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun ann(starred: Boolean = false) = Contact(id = 7L, lookupKey = "k7",
        structuredName = ContactName(7L, "Ann", null, "Lee", "Ann Lee"),
        phones = arrayListOf(Phone(number = "555")), mails = arrayListOf(Email(address = "ann@example.com")), starred = starred)

    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun aTapOnAPhoneTypeOpensTheTypeChooserAndSelectWritesTheType() {
        val edit = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        val rows = edit.findViewById<RecyclerView>(R.id.addresses)
        rows.measure(0, 0); rows.layout(0, 0, 720, 400)
        rows.getChildAt(0).findViewById<View>(R.id.textType).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        assertTrue(dialog.isShowing)
        val choices = dialog.findViewById<RecyclerView>(com.afollestad.materialdialogs.R.id.md_recyclerview_content)
        choices.measure(0, 0); choices.layout(0, 0, 720, 1200)
        choices.getChildAt(2).performClick()
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(edit.configApp.phoneTypes[2], edit.phoneAdapter.items[0].type)
    }

    @Test
    fun newContactStartsWithOneBlankPhoneAndMailAndNeedsAName() {
        val edit = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        assertEquals(1, edit.findViewById<RecyclerView>(R.id.addresses).adapter!!.itemCount)
        assertEquals(1, edit.findViewById<RecyclerView>(R.id.emails).adapter!!.itemCount)
        assertEquals("", edit.phoneAdapter.items[0].number)
        assertEquals("Default", edit.findViewById<TextView>(R.id.textAccountName).text.toString())

        tap(edit.findViewById(R.id.save))
        assertEquals("Name cannot be blank, please check again!", ShadowToast.getTextOfLatestToast())

        edit.findViewById<TextView>(R.id.editGivenName).text = "Zed"
        tap(edit.findViewById(R.id.save))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Adding contact...", ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
        assertTrue(dao.getAll().any { it.structuredName?.givenName == "Zed" })
    }

    @Test
    fun existingContactFillsTheForm() {
        dao.insert(ann())
        val intent = Intent(app, EditActivity::class.java).putExtra("id", 7L).putExtra("lookupKey", "k7")
        val edit = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        assertEquals("Ann", edit.findViewById<TextView>(R.id.editGivenName).text.toString())
        assertEquals("Lee", edit.findViewById<TextView>(R.id.editFamilyName).text.toString())
        assertEquals("555", edit.phoneAdapter.items.single().number)
        assertEquals("ann@example.com", edit.mailAdapter.items.single().address)
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.viewDelete).visibility)

        edit.findViewById<View>(R.id.viewNewPhone).performClick()
        assertEquals(listOf("555", ""), edit.phoneAdapter.items.map { it.number })
    }

    @Test
    fun aNewContactMayNotTakeAnExistingName() {
        dao.insert(ann())
        val edit = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        edit.findViewById<TextView>(R.id.editGivenName).text = "Ann"
        edit.findViewById<TextView>(R.id.editMiddleName).text = "Lee"
        tap(edit.findViewById(R.id.save))
        assertEquals("Name already in contacts, please choose another name!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, dao.getAll().size)
    }

    @Test
    fun favouritesListOnlyStarredContacts() {
        dao.insert(ann(starred = true), Contact(id = 8L, lookupKey = "k8", structuredName = ContactName(8L, "Bob", null, null, "Bob")))
        val group = Robolectric.buildActivity(GroupActivity::class.java).setup().get()
        assertEquals(1, group.findViewById<RecyclerView>(R.id.contacts).adapter!!.itemCount)
    }

    @Test
    fun settingsShowAndWriteTheThemeMode() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertTrue(settings.findViewById<RadioButton>(R.id.autoMode).isChecked)
        assertEquals("Name A-Z", settings.findViewById<TextView>(R.id.textSorted).text.toString())
        settings.findViewById<RadioButton>(R.id.lightMode).performClick()
        assertEquals(1, settings.prefs.nightMode.get())
    }
}
