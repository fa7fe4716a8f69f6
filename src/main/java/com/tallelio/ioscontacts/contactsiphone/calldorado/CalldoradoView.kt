/*
 * Supplies a Calldorado custom view: a themed layout that lists starred contacts from the DAO in a
 * non-scrolling RecyclerView inside a NestedScrollView. getRootView inflates the layout, attaches
 * the shared adapter, ties a LiveData observer to the view's window attachment and then installs
 * the touch handlers. On a press, the scroll view's parent is told not to intercept, and on
 * release it may intercept again, so the surrounding container does not take over the drag. The
 * adapter and prefs come from the caller and are shared by every view this class inflates.
 */
package com.tallelio.ioscontacts.contactsiphone.calldorado

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.ui.views.custom.CalldoradoCustomView
import com.tallelio.ioscontacts.contactsiphone.R
import app.contacts.list.ContactAdapter
import app.contacts.data.ContactDao
import java.util.Locale
import model.Contact
import ads.AdHelper
import app.ui.theme.appTheme

class CalldoradoView(
    private val context: Context,
    private val contactDao: ContactDao,
    private val contactAdapter: ContactAdapter,
    private val prefs: AdHelper
) : CalldoradoCustomView(context) {

    companion object {
        /**
         * Returns false so the NestedScrollView still handles the event itself. Only DOWN and UP
         * change the parent's flag, and other actions leave it as it is.
         */
        fun handleScrollTouch(view: View, v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.findViewById<NestedScrollView>(R.id.nestedScrollView).parent
                    .requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                view.findViewById<NestedScrollView>(R.id.nestedScrollView).parent
                    .requestDisallowInterceptTouchEvent(false)
            }
            return false
        }

        /**
         * Does the same switching as handleScrollTouch for events passed in through the adapter's
         * listener, and consumes nothing.
         */
        fun handleScrollIntercept(
            view: View,
            event: MotionEvent
        ) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.findViewById<NestedScrollView>(R.id.nestedScrollView).parent
                    .requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                view.findViewById<NestedScrollView>(R.id.nestedScrollView).parent
                    .requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Each call inflates a new view with no parent, which lists the contacts through initData while
     * it is in a window.
     */
    override fun getRootView(): View {
        // The application context has no theme, so the view takes the app's one for the night mode.
        val themed = ContextThemeWrapper(context, context.appTheme(prefs.nightMode.get()))
        // With a null parent, the layout root's own LayoutParams are not applied, so the host
        // decides the view's size.
        val view = LayoutInflater.from(themed).inflate(R.layout.layout_calldorado, null)
        initView(view)
        initData(view)
        listenerView(view)
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.records).apply {
            // Turning off vertical scrolling leaves the RecyclerView unable to scroll by itself,
            // so the outer NestedScrollView scrolls it together with the rest of the layout.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = contactAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenerView(view: View) {
        view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            .setOnTouchListener { v, event -> handleScrollTouch(view, v, event) }
        // This replaces any listener set by an earlier getRootView, so adapter events reach only
        // the newest view's scroll parent.
        contactAdapter.listener = { handleScrollIntercept(view, it) }
    }

    // Shows the flagged contacts by name: sort order 0 ascending, anything else descending
    private fun initData(view: View) {
        // observeForever has no lifecycle owner, so the view's window adds the observer and takes it
        // away again. Each update re-reads the sort order and rebuilds the whole list.
        val contacts = contactDao.getContacts()
        // Names are lowercased with the default locale before sorting, so "bob" and "Alice" order
        // as Alice, Bob whatever their case. Contacts that are not starred never reach the
        // adapter.
        val observer = Observer<List<Contact>> { data ->
            contactAdapter.setItems(when (prefs.sortOrder.get()) {
                0 -> data.filter { it.starred }.sortedBy { it.displayName().lowercase(Locale.getDefault()) }
                else -> data.filter { it.starred }.sortedByDescending { it.displayName().lowercase(Locale.getDefault()) }
            })
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = contacts.observeForever(observer)
            override fun onViewDetachedFromWindow(v: View) = contacts.removeObserver(observer)
        })
    }
}
