/*
 * Opens on a contact id and watches that row in the app's database through DetailContactObserver.
 * initView must run after setContentView, because every listener is attached to a view looked up
 * in activity_detail. The numbered listener classes each get this activity and an int that picks
 * which action they run. The mail and phone row streams and the repository's loading state stay
 * subscribed until the lifecycle disposes them.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.EventCallback
import app.contacts.data.ContactDao
import app.contacts.nav.Navigator
import app.solvevel.MailRowAdapter
import app.solvevel.PhoneRowAdapter
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import interactor.SyncContacts
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import model.Contact
import permission.PermissionManager
import repository.ContactRepository
import ui.detail.DetailAddressClickListener
import ui.detail.DetailButtonClickListener
import ui.detail.DetailContactObserver
import ui.detail.DetailRefreshHandler
import ui.detail.DetailScrollListener
import ui.detail.InjectingDetailActivityBase

/**
 * Shows one contact (extras "id" and "lookupKey", as Navigator.openContactDetail passes them):
 * photo, name, numbers, mails and notes, with message, call, share and favourite actions.
 */
class DetailActivity : InjectingDetailActivityBase() {

    /**
     * Read from the intent on first use. It is -1 when the "id" extra is absent, and that value
     * then goes to observeById and to EditActivity unchanged.
     */
    val contactId: Long by lazy { intent.getLongExtra("id", -1L) }
    /**
     * Null when the extra is absent; it is handed on to EditActivity together with the id.
     */
    val lookupKey: String? by lazy { intent.getStringExtra("lookupKey") }

    @Inject
    lateinit var contactDao: ContactDao

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var phoneAdapter: PhoneRowAdapter

    @Inject
    lateinit var mailAdapter: MailRowAdapter

    @Inject
    lateinit var contactRepo: ContactRepository

    /** Re-syncs this contact (SyncContacts kind 2). */
    @Inject
    lateinit var syncContact: SyncContacts

    /** SyncContacts kind 0: marks the contact a favourite. */
    @Inject
    lateinit var addFavourite: SyncContacts

    /** SyncContacts kind 1: unmarks the favourite. */
    @Inject
    lateinit var removeFavourite: SyncContacts

    /**
     * Set in initView to the injected addFavourite and removeFavourite instances themselves;
     * reading either before initView throws UninitializedPropertyAccessException.
     */
    lateinit var markFavourites: SyncContacts
    lateinit var markUnFavourites: SyncContacts

    /** The contact on screen, null until loaded. */
    @JvmField
    var contact: Contact? = null

    /** The loaded contact's favourite flag, which the favourite button toggles. */
    @JvmField
    var isFavourite = false

    /** The last address picked from a row. */
    @JvmField
    var address: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks up every view it wires.
        setContentView(R.layout.activity_detail)
        initView()
        // Registered last, once every listener is wired. Kind 0 selects this screen's handling in
        // the shared DetailContactObserver, which GroupActivity uses with kind 1.
        contactDao.observeById(contactId).observe(this, DetailContactObserver(this, 0))
    }

    fun initView() {
        markFavourites = addFavourite
        markUnFavourites = removeFavourite
        // The ?. calls skip a view that is missing from the layout, but the swipeRefresh and
        // scrollView casts below need both views to exist.
        findCachedView(R.id.back)?.setOnClickListener { finish() }
        findCachedView(R.id.edit)?.setOnClickListener {
            startActivity(Intent(this, EditActivity::class.java).putExtra("id", contactId).putExtra("lookupKey", lookupKey))
        }
        // One listener class serves several buttons and the int picks the action, so swapping two
        // ints swaps what the buttons do.
        findCachedView(R.id.viewMessage)?.setOnClickListener(DetailButtonClickListener(this, 0))
        findCachedView(R.id.viewAddFavourite)?.setOnClickListener(DetailButtonClickListener(this, 1))
        findCachedView(R.id.viewCall)?.setOnClickListener(DetailButtonClickListener(this, 2))
        findCachedView(R.id.viewShare)?.setOnClickListener(DetailAddressClickListener(this, 0))
        findCachedView(R.id.viewSendMessage)?.setOnClickListener(DetailAddressClickListener(this, 1))
        // One handler both refreshes on a pull and consumes the mail adapter's items stream.
        val refresh = DetailRefreshHandler(this)
        (findCachedView(R.id.swipeRefresh) as SwipeRefreshLayout).setOnRefreshListener(refresh)
        (findCachedView(R.id.scrollView) as NestedScrollView).setOnScrollChangeListener(DetailScrollListener(this) as View.OnScrollChangeListener)
        // AutoDispose with the lifecycle provider ends each subscription at the event that matches
        // the one it started in: onDestroy for a subscription made in onCreate.
        mailAdapter.items
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(refresh)
        phoneAdapter.items
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(EventCallback(this, 22))
        // As on the main screen, the spinner follows the repository's state, so a finished sync stops it.
        contactRepo.getContacts()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { (findCachedView(R.id.swipeRefresh) as SwipeRefreshLayout).isRefreshing = it.loading }
    }

    /** Lists that grow with their rows inside the scroll view, so they never scroll themselves. */
    class RowsLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
        override fun canScrollVertically() = false
    }

    companion object {
        const val TAG = 0
    }
}
