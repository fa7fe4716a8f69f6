/*
 * Runs each body of TaggedDispatcher and of EventCallback, WrappedCallback and
 * DispatchingCallback, built with the target and tag number its caller uses, and checks the
 * effect. The bodies cover keyboard content commits in the edit screen, a gzip JSON upload to a
 * local HTTP server, event cleanup, counting and rescheduling on an in-memory SQLite database,
 * task continuations, the settings consent flow, the ad debug page, and callbacks handed on to
 * listeners.
 */
package ads

import android.content.ClipDescription
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputContentInfo
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.callbacks.DispatchingCallback
import app.callbacks.EventCallback
import app.callbacks.WrappedCallback
import analytics.EventForwarder
import cct.TransportBackend
import com.calldorado.ad.AdResultSet
import com.calldorado.blocking.CountryPickerDialog
import com.calldorado.blocking.CountryPickerListener
import com.calldorado.data.Country
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment
import com.calldorado.ui.settings.SettingsActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.sun.net.httpserver.HttpServer
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.ScreenTestRule
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import encoding.WriterEncoder
import inject.ComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import persistence.EventStore
import reports.ReportResult
import scheduling.DelayedTask
import scheduling.SyncWorker
import transport.LogEntry
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** TaggedDispatcher's bodies, each built with the tag its caller uses and run on input. */
@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    @get:Rule
    val screen = ScreenTestRule()

    @Test
    fun theEditFieldsTakeWhatAKeyboardCommits() {
        val edit = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        val info = EditorInfo()
        // onCreateInputConnection fills the EditorInfo; a true return from commitContent means the
        // field accepted the GIF with read permission granted.
        val connection = edit.findViewById<LsEditText>(R.id.editGivenName).onCreateInputConnection(info)!!
        val gif = InputContentInfoCompat(Uri.parse("content://keyboard/1"), ClipDescription("gif", arrayOf("image/gif")), null)
        assertTrue(connection.commitContent(gif.unwrap() as InputContentInfo, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null))
    }

    @Test
    fun reportUploadPostsGzipJsonAndReadsTheAnswer() {
        // Port 0 lets the system pick a free loopback port, read back later from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var sent = ""
        server.createContext("/log") { x ->
            sent = GZIPInputStream(x.requestBody).reader().readText() + " " + x.requestHeaders.getFirst("X-Goog-Api-Key")
            x.responseHeaders.add("Content-Encoding", "gzip")
            x.sendResponseHeaders(200, 0)
            GZIPOutputStream(x.responseBody).use { it.write("{\"nextRequestWaitMillis\":250}".toByteArray()) }
        }
        server.createContext("/moved") { x ->
            x.responseHeaders.add("Location", "http://127.0.0.1/new")
            x.sendResponseHeaders(302, -1)
            x.close()
        }
        server.start()
        // The encoder writes the payload as a one-field JSON object and flushes so the whole text
        // reaches the stream.
        val backend = TransportBackend(1000, WriterEncoder { value, writer -> writer.write("{\"p\":\"$value\"}"); writer.flush() })
        var base = "http://127.0.0.1:${server.address.port}"
        // Each upload builds a fresh dispatcher with tag 0; base is read at call time, so changing
        // it reroutes later uploads.
        fun upload(path: String) = TaggedDispatcher(backend, 0).c(TransportBackend.HttpRequest(URL(base + path), "x", "key")) as TransportBackend.HttpResponse
        val ok = upload("/log")
        // The 250 comes from nextRequestWaitMillis in the decompressed answer.
        assertEquals(listOf(200, 250L, "{\"p\":\"x\"} key"), listOf(ok.code, ok.nextRequestMillis, sent))
        val moved = upload("/moved")
        assertEquals(listOf(302, "http://127.0.0.1/new"), listOf(moved.code, moved.redirectUrl.toString()))
        server.stop(0)
        // A port that was opened and closed again has nothing listening, so the failed connection
        // comes back as code 500 instead of an exception.
        base = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        assertEquals(500, upload("/log").code)
    }

    @Test
    fun eventStoreCleansUpCountsDropsAndReschedules() {
        // create(null) gives an in-memory database; building EventStore on it creates the tables
        // the inserts below fill.
        val db = SQLiteDatabase.create(null)
        val store = EventStore(db, 60_000L)
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct'), (2, 'fll'), (3, 'idle')")
        db.execSQL("INSERT INTO events VALUES (1, 1, 0), (2, 2, ${Long.MAX_VALUE})")
        // Tag 6 deletes one of the two events and returns how many it removed.
        assertEquals(1, TaggedDispatcher(store, 6).execute())
        val worker = SyncWorker(store)
        // Only fll, the context whose event survived, is scheduled, and only once.
        TaggedDispatcher(worker, 0).execute()
        assertEquals(mapOf("fll" to 1), worker.scheduler.scheduled)
        // WrappedCallback tag 0 tells whether a context still has events: true for fll, false for
        // cct, whose event is gone, and for none, which is not stored.
        assertEquals(listOf(true, false, false), listOf("fll", "cct", "none").map { WrappedCallback(store, LogEntry(it), 0).apply(db) })

        val dropped = MatrixCursor(arrayOf("count", "log_source")).apply { addRow(arrayOf(2, "fll")); addRow(arrayOf(1, "cct")) }
        // Dropped counts are read per log source from the cursor; tag 8 returns them as Long
        // values.
        EventCallback(store, 0).apply(dropped)
        assertEquals(mapOf("fll" to 2L, "cct" to 1L), TaggedDispatcher(store, 8).execute())
        // Tag 7 through a DelayedTask clears the dropped counts, so the next read is empty.
        TaggedDispatcher(DelayedTask(store), 7).execute()
        assertEquals(emptyMap<String, Long>(), TaggedDispatcher(store, 8).execute())

        val task = DelayedTask(store)
        val entry = LogEntry("fll")
        // DispatchingCallback tag 2 returns its entry unchanged; WrappedCallback tag 0 stores it
        // in the task's dao, and DispatchingCallback tag 0 with a list removes those entries
        // again.
        assertEquals(entry, DispatchingCallback(task, entry, 2).execute())
        WrappedCallback(task, entry, 0).execute()
        assertEquals(listOf(entry), task.dao.entries)
        DispatchingCallback(task, listOf(entry), 0).execute()
        assertTrue(task.dao.entries.isEmpty())
    }

    @Test
    fun taskResultsCrashReportsAndMessagingRegistration() {
        val file = File.createTempFile("report", ".json")
        // Tag 14 turns a successful report into true and deletes its file; a failed task gives
        // false rather than throwing.
        assertEquals(true, TaggedDispatcher(null, 14).then(Tasks.forResult(ReportResult("s1", file))))
        assertFalse(file.exists())
        assertEquals(false, TaggedDispatcher(null, 14).then(Tasks.forException<Any>(IOException("offline"))))

        val source = TaskCompletionSource<Any>()
        // Tag 15 copies the finished task's result into the waiting source.
        TaggedDispatcher(source, 15).then(Tasks.forResult("done"))
        assertEquals("done", source.task.result)

        // A token is returned as is and unregistered yields its own value; an error of RST
        // surfaces as INSTANCE_ID_RESET, other errors pass through, and an empty bundle fails with
        // SERVICE_NOT_AVAILABLE, each through an IOException message.
        fun register(vararg answer: Pair<String, String>) = try {
            TaggedDispatcher(null, 0).then(Tasks.forResult(Bundle().apply { answer.forEach { putString(it.first, it.second) } }))
        } catch (e: IOException) {
            e.message
        }
        assertEquals(listOf("token", "gone", "INSTANCE_ID_RESET", "TOO_MANY", "SERVICE_NOT_AVAILABLE"),
            listOf(register("registration_id" to "token"), register("unregistered" to "gone"), register("error" to "RST"),
                register("error" to "TOO_MANY"), register()))
    }

    @Test
    fun consentAcceptedRecordsItAndAsksForThePermissions() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The switch is replaced with a plain CheckBox so its state can be read after acceptance.
        settings.optInSwitch = CheckBox(settings)
        // Accepting checks the switch, records EULA and privacy consent in optin_prefs and
        // requests permissions with request code 58.
        TaggedDispatcher(settings, 0).onAccepted()
        assertTrue(settings.optInSwitch.isChecked && settings.consent.eula && settings.consent.privacy)
        assertEquals(58, shadowOf(settings).lastRequestedPermission.requestCode)
        val optin = settings.getSharedPreferences("optin_prefs", 0)
        assertTrue(optin.getBoolean("optin_eula_accepted", false) && optin.getBoolean("optin_pp_accepted", false))
    }

    @Test
    fun debugPageDeletesAWaterfallRowAndShowsTheBiddingAd() {
        val fragment = AdFragment().apply { rows.addAll(listOf("admob", "facebook")) }
        // Tag 0 removes the row at the given index, so only the second row remains.
        TaggedDispatcher(fragment, 0).a(0)
        assertEquals(listOf<Any>("facebook"), fragment.rows)
        val context = RuntimeEnvironment.getApplication()
        val container = LinearLayout(context).apply { addView(View(context)) }
        val ad = TextView(context)
        // The ad's view replaces what the container held, so the ad ends up its only child.
        EventCallback(container, 0).onAdResult(AdResultSet().apply { a.view = ad })
        assertEquals(listOf(ad), (0 until container.childCount).map { container.getChildAt(it) })
    }

    @Test
    fun pickedCountryAnalyticsEventAndNativeCrashComponentArePassedOn() {
        val got = mutableListOf<Any>()
        val picker = CountryPickerDialog(RuntimeEnvironment.getApplication()).apply { listener = CountryPickerListener { got += it } }
        val forwarder = EventForwarder().apply { delegate = z8.a_2 { got += it } }
        val proxy = NativeComponentProxy()
        val country = Country()
        val event = Bundle()
        val native = object : NativeComponent {}
        // Each call hands its argument straight on; the proxy keeps the component for a later get
        // instead of adding it to the list, which is why it is appended separately.
        TaggedDispatcher(picker, 0).onCountryPicked(country)
        TaggedDispatcher(forwarder, 0).e(event)
        TaggedDispatcher(proxy, 0).handle(ComponentProvider { native })
        assertEquals(listOf(country, event, native), got + proxy.component.get())
    }
}
