/*
 * Calls each body behind MediaDispatcher's kind constants through the library interface its caller
 * uses and checks the result. One object implements many interfaces, so KIND_0 alone is cast to a
 * JSON reader, a device-kind lookup, an extractor factory, a codec scorer and player callbacks.
 * Other kind numbers run different bodies behind the same interface, as the KIND_19 reader and the
 * extractor built by kind 10 show.
 */
package ads

import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.util.JsonReader
import androidx.lifecycle.Lifecycle.Event.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.StringReader

/** Each body of the merged library lambdas, called as its library caller calls it. */
@RunWith(RobolectricTestRunner::class)
class MediaDispatcherTest {
    @Test
    fun binaryImageIsReadFromJsonAndKind19HandsTheReaderOn() {
        // The array holds one complete binary image and a second object; KIND_0 reads only the
        // first element, leaving the reader at the second.
        val reader = JsonReader(StringReader("""[{"name":"libc.so","size":4,"uuid":"YWJj","baseAddress":16,"arch":"x"},{"x":1}]"""))
        reader.beginArray()
        val image = (MediaDispatcher.KIND_0 as e9.a_2.a_3).a(reader) as d9.n_2
        assertEquals(listOf("libc.so", 4L, "abc", 16L), listOf(image.name, image.size, image.uuid, image.baseAddress))
        // kind 19 hands the reader on instead of reading a binary image (which throws with no name)
        MediaDispatcher.KIND_19.a(reader)
        // endArray only succeeds once no elements remain, so it proves KIND_19 consumed the second
        // object.
        reader.endArray()
    }

    @Test
    fun transportContextsAreReadFromTheCursor() {
        // Rows use the column names the reader looks up; a null extras column yields null extras
        // rather than an empty array.
        val cursor = MatrixCursor(arrayOf("_id", "backend_name", "priority", "extras"))
        cursor.addRow(arrayOf(1, "cct", 2, "YWJj"))
        cursor.addRow(arrayOf(2, "fl", 0, null))
        @Suppress("UNCHECKED_CAST")
        val contexts = MediaDispatcher.KIND_1.apply(cursor) as List<a5.j_2>
        assertEquals(listOf("cct", "fl"), contexts.map { it.backendName })
        assertEquals(listOf(2, 0), contexts.map { it.priority.value })
        assertEquals("abc", String(contexts[0].extras))
        assertNull(contexts[1].extras)
    }

    @Test
    fun aPayloadBecomesTheBytesItsEncoderWrote() {
        val payload = aa.b_2()
        assertEquals(payload.toString(), String(MediaDispatcher.KIND_22.apply(payload) as ByteArray))
    }

    @Test
    fun lifecycleEventsMapToTheEventThatEndsThem() {
        val ends = com.uber.autodispose.android.lifecycle.a_2.c_4
        // Each event maps to the event that ends its span, so both RESUME and PAUSE are ended by
        // their matching later events; STOP has no ending event and throws.
        assertEquals(listOf(ON_DESTROY, ON_STOP, ON_PAUSE, ON_STOP), listOf(ON_CREATE, ON_START, ON_RESUME, ON_PAUSE).map { ends.apply(it) })
        assertThrows(lb.a_2::class.java) { ends.apply(ON_STOP) }
    }

    @Test
    fun deviceKindFollowsTheSystemFeaturesInOrder() {
        val app = RuntimeEnvironment.getApplication()
        val kind: ba.f_2.a_2 = MediaDispatcher.KIND_0
        // No device features give an empty kind; once both are set the watch result wins over
        // automotive, so the features are checked in a fixed order.
        assertEquals("", kind.b(app))
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)
        assertEquals("auto", kind.b(app))
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        assertEquals("watch", kind.b(app))
    }

    @Test
    fun extractorFactoriesBuildTheirExtractors() {
        // Kind 10 builds one extractor of a different type than KIND_0, whose extractor has mode 1
        // and a timestamp adjuster starting at 0.
        assertTrue((MediaDispatcher(10) as s5.m_2).d(Uri.EMPTY, emptyMap<Any, Any>()).single() is c6.c_2)
        val ts = MediaDispatcher.KIND_0.d(Uri.EMPTY, emptyMap<Any, Any>()).single() as c6.c0_2
        assertEquals(1, ts.mode)
        assertEquals(0L, ts.timestampAdjuster.firstSampleTimestampUs)
    }

    @Test
    fun codecsAreRankedByTheirDecoderNames() {
        val score: e6.n_2.f_2 = MediaDispatcher.KIND_0
        // The first two decoder names score 1 and the third 0.
        assertEquals(listOf(1, 1, 0), listOf("OMX.google.aac.decoder", "c2.android.mp3.decoder", "OMX.MTK.AUDIO.DECODER.RAW").map { score.c(e6.j_2(it)) })
    }

    @Test
    fun playerEventsReachTheirListenersAndAnErrorCarriesItsCode() {
        var keysLoaded = 0
        var released = 0
        var error: m5.g? = null
        // Each kind fires exactly one callback on the listener it is given; the error path
        // delivers code 1003 with a cause whose kind is 1.
        MediaDispatcher.KIND_9.accept(object : com.google.android.exoplayer2.drm.DrmEventDispatcher.Listener { override fun onDrmKeysLoaded() { keysLoaded++ } })
        MediaDispatcher.KIND_0.accept(m6.e0_2.b_2().apply { b = m6.e0_2.Releasable { released++ } })
        (MediaDispatcher.KIND_0 as j7.n_2.a_2).invoke(com.google.android.exoplayer2.p_2.b_2 { error = it })
        assertEquals(listOf(1, 1, 1003, 1), listOf(keysLoaded, released, error!!.errorCode, (error!!.cause as m5.w_2).kind))
    }
}
