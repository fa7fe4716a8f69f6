/*
 * Shows the contact list with a side alphabet bar and walks the user through a chain of
 * permissions: contacts, then calls, then overlay, and after that it starts Calldorado and opens
 * the purchase screen. onCreate begins the chain at the first missing permission.
 * onRequestPermissionsResult (codes 1 and 3) and onActivityResult (code 2) pick it up again, so
 * each step is reached only after the ones before it succeed. Preference, adapter and repository
 * streams are subscribed through AutoDispose tied to this activity's lifecycle. Until
 * checkRatingApp is set, pressing back shows a rating dialog, and rateOrExit decides what follows.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import app.main.ui.InjectableMainActivity
import app.main.ui.SideLetterClickListener
import app.main.ui.ScrollToLetterAction
import app.main.ui.SearchTextWatcher
import app.main.ui.OverlayPermissionChecker
import app.main.ui.MainRefreshHandler
import app.main.ui.MainEventHandler
import app.main.ui.MainAvatarHandler
import app.main.ui.ConfirmDialogHandler
import app.main.ui.SwipeRefreshScrollListener
import app.main.ui.OpenGroupClickListener
import app.main.ui.AddContactClickListener
import app.main.ui.ShowDialogClickListener
import app.main.ui.PickContactClickListener
import app.main.ui.ContactHeader

import interactor.SyncContacts

import app.contacts.nav.Navigator
import app.contacts.data.ContactDao
import repository.ContactRepository
import app.dialog.FirstTimeDialog
import app.dialog.RatingDialog
import app.dialog.RatingFeedbackDialog
import app.edit.AccountDismissListener
import app.edit.ViewStateObserver
import app.ui.font.FileUtils
import app.ui.theme.getColorOrDefault
import app.ui.theme.runOrNull
import app.ui.theme.showToast
import letters.AlphabetAdapter
import letters.LetterHeaderAdapter
import permission.PermissionManager

import ads.Logger
import com.calldorado.Calldorado
import com.calldorado.permissions.CalldoradoPermissionHandler
import com.tallelio.ioscontacts.contactsiphone.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.kotlin.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_main.*

import java.util.HashMap
import java.util.Timer
import javax.inject.Inject

class MainActivity : InjectableMainActivity() {

    /**
     * Queried in onCreate and in both result callbacks to find which step of the permission chain
     * comes next.
     */
    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var syncContacts: SyncContacts

    @Inject
    lateinit var contactAdapter: LetterHeaderAdapter

    @Inject
    lateinit var alphaAdapter: AlphabetAdapter

    @Inject
    lateinit var contactDao: ContactDao

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var contactRepo: ContactRepository

    /**
     * Starts false. MainLayoutManager reads it, so the contact list cannot scroll vertically while
     * it is false.
     */
    var isReady = false

    /**
     * Each pull to refresh sends one Unit here.
     */
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Opens the contact whose row was tapped.
     */
    val contactHeader by lazy { ContactHeader(navigator) }
    /**
     * The extra falls back to -1 when absent, so only an explicit value equal to NONE (0) skips
     * openPurchase; a missing extra still shows it.
     */
    private val intentKey by lazy { intent.getIntExtra("key", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Only the first missing permission is handled. For example, with contacts granted and
        // calls missing, only calls are requested here, and overlay is asked for later from
        // onRequestPermissionsResult.
        when {
            !permissionManager.hasContacts() ->
                FirstTimeDialog(this, prefs, navigator, ConfirmDialogHandler(this)).show()
            !permissionManager.hasCalls() -> permissionManager.requestCalls(this)
            !permissionManager.hasOverlay()-> requestOverlayPermission()
            else -> {
                initCalldorado()
                if (intentKey != NONE) navigator.openPurchase()
            }
        }

        val themeColor = getColorOrDefault(R.color.default_theme)
        // The same colour is passed three times, so the refresh spinner keeps one colour
        // throughout its animation.
        swipeRefresh.setColorSchemeColors(themeColor, themeColor, themeColor)

        // Contacts
        contacts.apply {
            adapter = contactAdapter
            addOnScrollListener(SwipeRefreshScrollListener(this@MainActivity))
            // Vertical scrolling of the list is gated by isReady through this layout manager.
            layoutManager = MainLayoutManager(this@MainActivity)
        }

        // Letters
        alphabets.adapter = alphaAdapter
        // Touches on the letter bar are turned into scrolls of the contact list by
        // ScrollToLetterAction.
        alphabets.addOnItemTouchListener(SideLetterClickListener(ScrollToLetterAction(this)))

        // Passing this activity as the LiveData owner stops updates once it is destroyed.
        contactDao.getContacts().observe(this, ViewStateObserver(this, 1))

        // Ignore the current value, react only to later changes
        prefs.sortOrder.asObservable()
                .skip(1)
                .distinctUntilChanged()
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe(MainEventHandler(this, 0))
        contactAdapter.contactClicks
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe(MainAvatarHandler(this, 0))
        // Both subscription and delivery happen on the main thread, so the handler can touch views
        // directly.
        contactRepo.getContacts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe(MainRefreshHandler(this))
        // Unlike sortOrder, this stream has no skip, so the current name is handled as well as
        // later changes.
        prefs.yourName.asObservable()
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe(MainEventHandler(this, 1))
        prefs.avatarUser.asObservable()
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe(MainAvatarHandler(this, 1))

        // A pull to refresh syncs the contacts again; the spinner follows the repository's state.
        // Without the contacts permission nothing syncs and no state comes, so the pull ends here.
        refreshSubject
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe {
                    syncContacts.execute(Unit)
                    if (!permissionManager.hasContacts()) swipeRefresh.isRefreshing = false
                }
        swipeRefresh.setOnRefreshListener(MainRefreshHandler(this))
        textGroup.setOnTouchListener(OpenGroupClickListener(this))
        imageAdd.setOnTouchListener(AddContactClickListener(this))
        search.addTextChangedListener(SearchTextWatcher(this))
        textName.setOnTouchListener(ShowDialogClickListener(this))
        viewAvatar.setOnTouchListener(PickContactClickListener(this))
    }

    /**
     * Back leaves the app only once checkRatingApp is true; before that it shows the rating dialog
     * instead.
     */
    override fun onBackPressed() {
        if (!prefs.checkRatingApp.get()) {
            RatingDialog(this, prefs).apply {
                setOnDismissListener(AccountDismissListener(this@MainActivity, 1))
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Code 5 is the image picker started from the code 4 permission result. The picked
            // file's path is stored in avatarUser, which feeds the avatar subscription set up in
            // onCreate.
            requestCode == 5 && resultCode == Activity.RESULT_OK -> {
                data?.data?.let {
                    val file = FileUtils.getFile(this, it)
                    prefs.avatarUser.set(file.path)
                }
            }
            // Code 2 is the return from the overlay settings screen. On RESULT_OK, Calldorado
            // starts and the purchase screen opens.
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                initCalldorado()
                navigator.openPurchase()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each granted code moves on to the next missing permission, and a denied one shows a toast
     * and stops the chain there.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when {
            requestCode == 1 && permissionManager.hasContacts() -> {
                // Contacts are synced as soon as they are granted, before the remaining
                // permissions are checked.
                syncContacts.execute(Unit)
                when {
                    !permissionManager.hasCalls() -> permissionManager.requestCalls(this)
                    !permissionManager.hasOverlay() -> requestOverlayPermission()
                    else -> {
                        initCalldorado()
                        navigator.openPurchase()
                    }
                }
            }
            requestCode == 1 && !permissionManager.hasContacts() -> showToast("Please accept permission to using app!")
            requestCode == 3 && permissionManager.hasCalls() -> when {
                !permissionManager.hasOverlay() -> requestOverlayPermission()
                else -> {
                    initCalldorado()
                    navigator.openPurchase()
                }
            }
            requestCode == 3 && !permissionManager.hasCalls() -> showToast("Please accept permission to using app!")
            // Code 4 always launches the image picker with request code 5, whatever the grant
            // results are.
            requestCode == 4 -> {
                permissionManager.hasStorage()
                startActivityForResult(navigator.createImagePicker(), 5)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * With checkRatingApp set, a rating of 4 or more goes to rateApp and anything lower opens
     * the feedback dialog.
     */
    fun rateOrExit() {
        if (prefs.checkRatingApp.get()) {
            if (prefs.ratingApp.get() >= 4f) {
                navigator.rateApp()
            } else {
                RatingFeedbackDialog(this, prefs).apply {
                    setOnDismissListener(com.calldorado.blocking.FinishOnDismissListener(this@MainActivity, 1))
                }.show()
            }
        } else {
            // Without checkRatingApp, the rating is stored as 4 and the framework's back behaviour
            // runs directly, bypassing the dialog check in this class's onBackPressed.
            prefs.ratingApp.set(4f)
            super.onBackPressed()
        }
    }

    /**
     * Does nothing below Android M or without the overlay permission. Otherwise it accepts the
     * EULA and privacy conditions before starting the permission handler.
     */
    fun initCalldorado() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            if (prefs.isUpgraded.get()) {
                // The toggle map is built here but not applied
                val calldoradoSettings = HashMap<Calldorado.SettingsToggle, Boolean>()
                calldoradoSettings[Calldorado.SettingsToggle.REAL_TIME_CALLER_ID] = false
                calldoradoSettings[Calldorado.SettingsToggle.MISSED_CALL] = false
                calldoradoSettings[Calldorado.SettingsToggle.COMPLETED_CALL] = false
                calldoradoSettings[Calldorado.SettingsToggle.NO_ANSWER_CALL] = false
                calldoradoSettings[Calldorado.SettingsToggle.UNKNOWN_CALL] = false
                calldoradoSettings[Calldorado.SettingsToggle.CALLER_ID_FOR_CONTACTS] = false
                calldoradoSettings[Calldorado.SettingsToggle.LOCATION_ENABLED] = false
                calldoradoSettings[Calldorado.SettingsToggle.NOTIFICATION_REMINDERS] = false
            }

            val conditions = HashMap<Calldorado.Condition, Boolean>()
            conditions[Calldorado.Condition.EULA] = true
            conditions[Calldorado.Condition.PRIVACY_POLICY] = true
            Calldorado.acceptConditions(this, conditions)

            val calldoradoInitCallback = CalldoradoInitCallback()
            try {
                CalldoradoPermissionHandler.start(this, calldoradoInitCallback)
            } catch (e: RuntimeException) {
                Logger.error(Calldorado.a, e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Only logs whether initialisation succeeded; no other state changes here.
     */
    class CalldoradoInitCallback : Calldorado.FullCallback {
        override fun onInitDone(isInitialized: Boolean) {
            Log.d("Main12345", "Init Calldorado done: $isInitialized")
        }
    }

    fun requestOverlayPermission() {
        // Below Android M it returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        runOrNull {
            // Opens the overlay settings page for this package; the result comes back to
            // onActivityResult as code 2.
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            startActivityForResult(intent, 2)
            val timer = Timer()
            // OverlayPermissionChecker runs at once and then every 500 ms, and it receives the
            // timer it runs on.
            timer.schedule(OverlayPermissionChecker(this, timer), 0, 500)
        }
    }

    companion object {
        /**
         * Compared with intentKey in onCreate, so only an explicit key of 0 skips openPurchase.
         */
        const val NONE = 0
    }
}
