package com.tallelio.ioscontacts.contactsiphone.feature.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.data.ContactDao
import app.contacts.nav.Navigator
import base.ThemedActivity
import com.tallelio.ioscontacts.contactsiphone.R
import groupui.GroupActivityInjector
import interactor.SyncContacts
import javax.inject.Inject
import letters.LetterHeaderAdapter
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

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GroupActivityInjector).injectGroupActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)
        (findCachedView(R.id.contacts) as RecyclerView).apply {
            adapter = contactAdapter
            layoutManager = LinearLayoutManager(this@GroupActivity)
        }
        findCachedView(R.id.back)?.setOnClickListener { finish() }
        contactDao.observeAll().observe(this, DetailContactObserver(this, 1))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
