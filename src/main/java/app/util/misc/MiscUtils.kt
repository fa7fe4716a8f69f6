/*
 * Gathers unrelated helpers in one class. It writes byte buffers to files as a Glide encoder,
 * shortens repeated stack-frame cycles as a crash-report trimming strategy, reports a fixed amount
 * as a reward item and builds a component as a factory. Its companion adds static
 * collection-to-array copiers that grow their target when the collection yields more items than
 * its size reported. It also holds small converters for calendars, longs and dialogs, a selection
 * merger, state constants and two shared instances. Instances keep no state of their own.
 */
package app.util.misc

import android.util.Log
import app.calendar.DateSnapshot
import com.afollestad.date.DatePicker
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.util.ByteBufferUtil
import com.google.android.material.shape.ShapePath
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.tallelio.ioscontacts.contactsiphone.R
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Calendar

open class MiscUtils : Encoder<ByteBuffer>, RewardItem, StackTraceTrimmingStrategy, ComponentFactory<Any?> {

    /**
     * options is ignored. A failed write is logged only when debug logging is enabled for the tag,
     * and in every case it returns false.
     */
    override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
        return try {
            ByteBufferUtil.toFile(data, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    // Collapses runs of repeated frame sequences, keeping at most ten repetitions of each run
    @Suppress("UNCHECKED_CAST")
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // lastIndexes maps each frame to the index where it was last seen; the gap back to that
        // index is the length of the cycle that is checked for a repeat.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var trimmedSize = 0
        var repeatCount = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var lastHandled = index
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                var matches = false
                // A repeat counts only if the whole next block of that length fits inside the
                // array and matches the earlier block frame by frame.
                if (index + length <= elements.size) {
                    matches = true
                    for (offset in 0 until length) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            matches = false
                            break
                        }
                    }
                }
                if (matches) {
                    // The first occurrence was added frame by frame, so up to nine copies follow
                    // it. For example, a two-frame cycle repeated 15 times (30 frames) trims to 20
                    // frames.
                    if (repeatCount < 10) {
                        System.arraycopy(elements, index, trimmed, trimmedSize, length)
                        trimmedSize += length
                        repeatCount++
                    }
                    // Frames in a matched block are skipped whether copied or not, so their
                    // lastIndexes entries are not updated.
                    lastHandled = length - 1 + index
                    repeated = true
                }
            }
            if (!repeated) {
                trimmed[trimmedSize] = elements[index]
                trimmedSize++
                repeatCount = 1
            }
            lastIndexes[element] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedSize)
        System.arraycopy(trimmed, 0, result, 0, trimmedSize)
        // When nothing was dropped, the input array itself is returned instead of the copy.
        return if (trimmedSize < elements.size) result as Array<StackTraceElement> else elements
    }

    override fun create(container: ComponentContainer): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    fun applyOffset(v: Float, hStart: Float, hEnd: Float, target: ShapePath) {
        target.lineTo(v, 0F)
    }

    override fun getAmount(): Int = 1

    override fun getType(): String = ""

    companion object {
        @JvmField
        val emptyArray = arrayOfNulls<Any>(0)

        @JvmField
        var workerThread: Thread? = null

        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size

            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }

                return array
            }

            val iterator = collection.iterator()

            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }

                return array
            }

            var destination: Array<Any?> =
                if (size <= array.size)
                    array
                else
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

            var index = 0

            while (true) {
                val next = index + 1
                destination[index] = iterator.next()

                if (next >= destination.size) {
                    if (!iterator.hasNext()) return destination

                    // Grow the array
                    var newCapacity = (next * 3 + 1) ushr 1

                    // A result that wrapped past Int.MAX_VALUE is capped at Int.MAX_VALUE - 2, and
                    // OutOfMemoryError is thrown once even that is reached.
                    if (newCapacity <= next) { // overflow
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newCapacity = Int.MAX_VALUE - 2
                    }

                    destination = destination.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    // With the caller's array, a null is written right after the last item. For
                    // example, 3 items in a 5-slot array leave array[3] null.
                    if (destination === array) {
                        array[next] = null

                        return array
                    }

                    // A new array is trimmed to the number of items actually read.
                    return destination.copyOf(next)
                }

                index = next
            }
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size

            if (size == 0) {
                return emptyArray
            }

            val iterator = collection.iterator()

            if (!iterator.hasNext()) {
                return emptyArray
            }

            var destination = arrayOfNulls<Any?>(size)

            var index = 0

            while (true) {
                val next = index + 1
                destination[index] = iterator.next()

                if (next >= destination.size) {
                    if (!iterator.hasNext()) return destination

                    // Grow the array
                    var newCapacity = (next * 3 + 1) ushr 1

                    if (newCapacity <= next) { // overflow
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newCapacity = Int.MAX_VALUE - 2
                    }

                    destination = destination.copyOf(newCapacity)
                } else if (!iterator.hasNext()) {
                    return destination.copyOf(next)
                }

                index = next
            }
        }

        @JvmStatic
        fun toSnapshot(c: Calendar) = DateSnapshot(c.month, c.dayOfMonth, c.year)

        @JvmStatic
        fun hashLong(v: Long) = (v xor (v ushr 32)).toInt()

        @JvmStatic
        fun MaterialDialog.getDatePicker() = findViewById<DatePicker>(R.id.datetimeDatePicker)

        @JvmStatic
        fun mergeSelections(
            key: d7.f_2?,
            args: Array<String>?,
            map: Map<String, d7.f_2>
        ) = when {
            key == null -> when {
                args == null -> null
                args.size == 1 -> map[args[0]]
                args.size > 1 -> d7.f_2().also { sel -> args.forEach { sel.a(map[it]) } }
                else -> null
            }
            args != null && args.size == 1 -> key.also { it.a(map[args[0]]) }
            args != null && args.size > 1 -> key.also { sel -> args.forEach { sel.a(map[it]) } }
            else -> key
        }

        @JvmField
        val STATE_EMPTY = rd.t_2("EMPTY")

        @JvmField
        val STATE_OFFER_SUCCESS = rd.t_2("OFFER_SUCCESS")

        @JvmField
        val STATE_OFFER_FAILED = rd.t_2("OFFER_FAILED")

        @JvmField
        val STATE_POLL_FAILED = rd.t_2("POLL_FAILED")

        @JvmField
        val STATE_ENQUEUE_FAILED = rd.t_2("ENQUEUE_FAILED")

        @JvmField
        val STATE_ON_CLOSE_HANDLER_INVOKED = rd.t_2("ON_CLOSE_HANDLER_INVOKED")

        /**
         * INSTANCE and DEFAULT are two distinct objects, so identity checks between them fail.
         */
        @JvmField
        val INSTANCE = MiscUtils()

        @JvmField
        val DEFAULT = MiscUtils()
    }
}
