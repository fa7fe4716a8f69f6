/*
 * Lists contacts through a LetterHeaderAdapter, taking every emission of observeAll through
 * DetailContactObserver kind 1, and lists them again when the sort-order preference changes. A tap
 * casts the clicked item to Contact and opens that contact through ContactHeader and the
 * navigator, with the same id and lookupKey pair DetailActivity reads from its intent. Injection
 * runs once, through the generated component, guarded by a flag.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.group

import ads.ActionClickListener
import ads.ClickDispatcher
import ads.TaggedDispatcher
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.data.ContactDao
import app.contacts.nav.Navigator
import app.main.ui.ContactHeader
import base.ThemedActivity
import com.tallelio.ioscontacts.contactsiphone.R
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.kotlin.autoDisposable
import groupui.GroupActivityInjector
import interactor.SyncContacts
import javax.inject.Inject
import letters.LetterHeaderAdapter
import model.Contact
import repository.ContactRepository
import ui.detail.DetailContactObserver

/** The favourites: the starred contacts, in the chosen sort order. */
class GroupActivity : ThemedActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var contactDao: ContactDao

    @Inject
    lateinit var contactAdapter: LetterHeaderAdapter

    @Inject
    lateinit var helper: SyncContacts

    @Inject
    lateinit var contactRepo: ContactRepository

    private var injected = false

    /**
     * Runs the injector only on the first call; later calls leave the already-set fields alone.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GroupActivityInjector).injectGroupActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold a RecyclerView with id contacts, or the cast below throws.
        setContentView(R.layout.activity_group)
        (findCachedView(R.id.contacts) as RecyclerView).apply {
            adapter = contactAdapter
            layoutManager = LinearLayoutManager(this@GroupActivity)
        }
        findCachedView(R.id.back)?.setOnClickListener { finish() }
        // The int picks the action each dispatcher runs; both dispatchers are bound to this
        // activity.
        findCachedView(R.id.textSetting)?.setOnClickListener(ActionClickListener(this, 8))
        findCachedView(R.id.textPrivacy)?.setOnClickListener(ClickDispatcher(this, 10))
        contactDao.observeAll().observe(this, DetailContactObserver(this, 1))
        // A new sort order lists the favourites again in that order.
        prefs.sortOrder.asObservable()
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe(TaggedDispatcher(this, 24))
        // A tap on a favourite opens its detail, as on the main screen.
        contactAdapter.contactClicks
                .autoDisposable(AndroidLifecycleScopeProvider.from(this))
                .subscribe { ContactHeader(navigator).bind((it as Contact).id, it.lookupKey) }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
