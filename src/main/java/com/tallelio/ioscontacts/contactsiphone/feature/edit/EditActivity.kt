/*
 * Runs the screen for creating or editing one contact, with two adapters that hold the editable
 * phone and email rows. onCreate decides between a new contact and an existing one. A new contact
 * gets one blank phone row, one blank email row and the first Google account. An existing
 * contact's data arrives through an observer on contactDao. Taps, text edits and row changes go to
 * small listener objects that each receive this activity, so they can reach its public fields and
 * injected objects. Picking a photo goes through a storage permission request (code 1), an image
 * picker (code 2) and a compression step, and a picked ringtone comes back with code 3.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.edit

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tallelio.ioscontacts.contactsiphone.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import ads.ActionClickListener
import ads.ClickDispatcher
import ads.TaggedDispatcher
import app.callbacks.EventCallback
import app.contacts.nav.ContactSettings
import app.contacts.nav.Navigator
import app.contacts.data.ContactDao
import app.edit.AccountPickerClickListener
import app.edit.AvatarPickClickListener
import app.edit.CancelClickListener
import app.edit.DeleteClickListener
import app.edit.FirstNameWatcher
import app.edit.InjectableActivity
import app.edit.MiddleNameWatcher
import app.edit.FamilyNameWatcher
import app.edit.RingtoneClickListener
import app.edit.SaveContactClickListener
import app.edit.ViewStateObserver
import app.ui.theme.resolveColorAttr
import editrows.MailEditAdapter
import editrows.PhoneEditAdapter
import id.zelory.compressor.Compressor
import id.zelory.compressor.loadBitmap
import interactor.DeleteContact
import interactor.InsertContact
import interactor.UpdateContact
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit.*
import kotlinx.coroutines.launch
import model.Email
import model.Phone
import permission.PermissionManager
import repository.ContactRepository
import app.ui.font.FileUtils

class EditActivity : InjectableActivity() {
    /**
     * Read from the launching intent on first access; -1 means there was no "id" extra.
     */
    val contactId: Long by lazy { intent.getLongExtra("id", -1L) }
    /**
     * Null when no lookup key was passed.
     */
    val lookupKey: String? by lazy { intent.getStringExtra("lookupKey") }

    @Inject
    lateinit var contactDao: ContactDao

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var settings: ContactSettings

    /**
     * Returns the same injected settings object on every read.
     */
    val configApp: ContactSettings get() = settings

    @Inject
    lateinit var phoneAdapter: PhoneEditAdapter

    @Inject
    lateinit var mailAdapter: MailEditAdapter

    @Inject
    lateinit var contactRepo: ContactRepository

    @Inject
    lateinit var updateContact: UpdateContact

    @Inject
    lateinit var deleteContacts: DeleteContact

    @Inject
    lateinit var insertContact: InsertContact

    /**
     * Starts equal to DEFAULT_TYPE.
     */
    var selectedType = 0

    var avatarBitmap: Bitmap? = null
    @JvmField
    var account: Account? = null
    var edited: Boolean = false
    @JvmField
    var ringtoneUri: Uri? = null
    @JvmField
    var avatarRes = 0
    /** Set when the contact has a birthday or one is picked; only then is it saved. */
    @JvmField
    var showBirthday = false
    var isNameTaken = false
    var saved: Boolean = false

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit)
        window.statusBarColor = resolveColorAttr(R.attr.background2)
        window.navigationBarColor = resolveColorAttr(R.attr.background2)
        addresses.adapter = phoneAdapter
        // With canScrollVertically set to false, the row lists never scroll on their own, so
        // vertical drags are not consumed by them.
        addresses.layoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically() = false
        }
        emails.adapter = mailAdapter

        emails.layoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically() = false
        }

        // A new contact starts with one empty phone and one empty mail row
        if (contactId == -1L && lookupKey.isNullOrEmpty()) {
            phoneAdapter.setItems(listOf(Phone(type = CommonDataKinds.Phone.TYPE_MOBILE)))
            mailAdapter.setItems(listOf(Email(type = CommonDataKinds.Email.TYPE_HOME)))
            // The first account of type "com.google" becomes the target. If there is none, the
            // account stays null and the label reads "Default".
            this@EditActivity.account = AccountManager.get(this@EditActivity).accounts
                .firstOrNull { it.type == "com.google" }
            textAccountName.text = this@EditActivity.account?.name ?: "Default"
        } else {
            // An id or a lookup key marks an existing contact, whose rows are observed by
            // contactId. The observer stops receiving updates once this activity is destroyed.
            contactDao.observeById(contactId).observe(
                this@EditActivity,
                ViewStateObserver(this@EditActivity, 0)
            )
        }

        // autoDisposable ties each subscription to this activity's lifecycle, so row changes from
        // either adapter stop reaching their handlers at the matching lifecycle event.
        phoneAdapter.changes
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(EventCallback(this, 23))
        mailAdapter.changes
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(TaggedDispatcher(this, 23))
        cancel.setOnTouchListener(CancelClickListener(this))
        editGivenName.addTextChangedListener(FirstNameWatcher(this))
        editMiddleName.addTextChangedListener(MiddleNameWatcher(this))
        editFamilyName.addTextChangedListener(FamilyNameWatcher(this))
        viewDelete.setOnTouchListener(DeleteClickListener(this))
        save.setOnTouchListener(SaveContactClickListener(this))
        textAddImage.setOnTouchListener(AvatarPickClickListener(this))
        // Each adds one blank row after the rows already entered.
        viewNewPhone.setOnClickListener(ClickDispatcher(this, 9))

        viewNewEmail.setOnClickListener {
            // Appending builds a new list that replaces the adapter's items. For example, two
            // email rows become three, and the last one is empty with the home type.
            mailAdapter.setItems(mailAdapter.items + Email(type = CommonDataKinds.Email.TYPE_HOME))
        }
        textBirthday.setOnClickListener(ActionClickListener(this, 7))
        // A tap on the picture asks for the storage permission; its answer (request 1) opens the
        // image picker.
        listOf(avatar, avatarUser).forEach {
            it.setOnClickListener { requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1) }
        }

        textRingtone.setOnTouchListener(RingtoneClickListener(this))
        textAccountName.setOnTouchListener(AccountPickerClickListener(this))
    }

    var givenName: String? = ""
    var middleName: String? = ""
    var familyName: String? = ""

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs only for request 2 with an OK result and a returned URI, so a cancelled pick leaves
        // the current avatar unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {

            val path = FileUtils.getFile(this, data.data)

            // lifecycleScope runs on the main thread, so the views can be set once compression
            // returns. The work is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                val file = Compressor.compress(this@EditActivity, path)
                avatarBitmap = loadBitmap(file)
                // A picked photo takes the place of an avatar chosen from the sheet.
                prefs.photoHidden(contactId).set(false)
                // The placeholder view is hidden and the image view shows the decoded bitmap.
                avatarUser.visibility = View.GONE
                avatar.visibility = View.VISIBLE
                avatar.setImageBitmap(avatarBitmap)
            }

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // The as? cast yields null when the extra is missing or is not a Uri, and in that case
            // the label shows "Default".
            ringtoneUri = (data.getParcelableExtra<Parcelable>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) as? Uri)
            if (ringtoneUri != null)
                textRingtone.text = RingtoneManager.getRingtone(this@EditActivity, ringtoneUri!!).getTitle(this@EditActivity)
            else
                textRingtone.text = "Default"
        }
        // The superclass still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request 1 is the storage permission asked for by a tap on the picture. Its answer starts
        // the image picker as request 2, whose result onActivityResult handles.
        if (requestCode == 1) {
            permissionManager.hasStoragePermission()
            startActivityForResult(navigator.createImagePicker(), 2)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // Back only finishes the activity, so nothing typed here is saved on this path.
        finish()
    }

    companion object {
        /**
         * The same 0 that selectedType starts with.
         */
        const val DEFAULT_TYPE = 0
    }
}
