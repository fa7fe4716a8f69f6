/*
 * Checks a set of helpers. MiscUtils covers a byte-buffer encoder, a stack-trace trimmer,
 * collection-to-array conversion that copes with wrong sizes, a long hash, merging of selections,
 * a path offset and a dialog's date picker. IntRange and IntProgression cover steps, emptiness and
 * equality. Each test compares the results with values worked out by hand.
 */
package app.util

import android.app.Activity
import app.util.misc.MiscUtils
import app.util.range.IntProgression
import app.util.range.IntRange
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.bumptech.glide.load.Options
import com.google.android.material.shape.ShapePath
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class UtilCopiesTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun byteBufferEncoderWritesTheBytesOrAnswersFalse() {
        val file = tmp.newFile()
        // The buffer's bytes are written to the file, and the result is true.
        assertTrue(MiscUtils().encode(ByteBuffer.wrap(byteArrayOf(1, 2, 3)), file, Options()))
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
        // The target lies in a folder that does not exist, so the write fails and encode returns
        // false instead of throwing.
        assertFalse(MiscUtils().encode(ByteBuffer.wrap(byteArrayOf(1)), File(tmp.root, "no/such/dir"), Options()))
    }

    @Test
    fun stackTrimKeepsTenCopiesOfARepeatedRun() {
        fun f(n: String) = StackTraceElement("C", n, "C.kt", 1)
        // The frames are x, then fifteen repeats of the pair a and b, then y.
        val frames = (listOf(f("x")) + List(15) { listOf(f("a"), f("b")) }.flatten() + f("y")).toTypedArray()
        val trimmed = MiscUtils().getTrimmedStackTrace(frames)
        // The repeated run is cut to ten copies, and the frames before and after it are kept.
        assertEquals(listOf(f("x")) + List(10) { listOf(f("a"), f("b")) }.flatten() + f("y"), trimmed.toList())
        val plain = arrayOf(f("x"), f("y"))
        // With no repeated run the same array comes back, not a copy.
        assertSame(plain, MiscUtils().getTrimmedStackTrace(plain))
    }

    @Test
    fun collectionToArrayFillsGivenOrNewArraysAndCopesWithWrongSizes() {
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), MiscUtils.toObjectArray(listOf(1, 2, 3)))
        // An empty collection gets the shared emptyArray.
        assertSame(MiscUtils.emptyArray, MiscUtils.toObjectArray(emptyList<Int>()))
        val big = arrayOfNulls<Any?>(4).apply { fill("old") }
        // The given array is larger than needed, so the elements fill its start and the slot after
        // the last one is set to null, while later slots keep "old", as in
        // Collection.toArray(T[]).
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "old"), MiscUtils.toTypedArray(listOf(1, 2), big))
        val small = arrayOfNulls<String>(1) as Array<Any?>
        // The given array is too small, so a new one is made with the same component type, String,
        // as the next assertion checks.
        val made = MiscUtils.toTypedArray(listOf("a", "b"), small)
        assertArrayEquals(arrayOf<Any?>("a", "b"), made)
        assertEquals(String::class.java, made.javaClass.componentType)
        // a collection whose size is wrong: more or fewer elements than it says
        fun lying(size: Int, items: List<Int>) = object : AbstractCollection<Int>() {
            override val size = size
            override fun iterator() = items.iterator()
        }
        // The collection claims 2 elements but yields 4, and all four are kept.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3, 4), MiscUtils.toObjectArray(lying(2, listOf(1, 2, 3, 4))))
        // It claims 3 but yields 1, so the result is cut down to 1.
        assertArrayEquals(arrayOf<Any?>(1), MiscUtils.toObjectArray(lying(3, listOf(1))))
        // The typed form also copes: a zero-length array and a claimed size of 1 still give all
        // three elements.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), MiscUtils.toTypedArray(lying(1, listOf(1, 2, 3)), arrayOfNulls(0)))
    }

    @Test
    fun smallHelpersHashMergeAndOffset() {
        // The high and low 32 bits are folded together with XOR: 0x1_0000_0001 gives 1 xor 1 = 0,
        // and 7 gives 7.
        assertEquals(0, MiscUtils.hashLong(0x1_0000_0001L))
        assertEquals(7, MiscUtils.hashLong(7L))

        val a = d7.f_2()
        val b = d7.f_2()
        val map = mapOf("a" to a, "b" to b)
        // With no key and no names the result is null.
        assertNull(MiscUtils.mergeSelections(null, null, map))
        // A single name returns that map value itself, not a new object.
        assertSame(a, MiscUtils.mergeSelections(null, arrayOf("a"), map))
        // Two names give a new object whose merged list holds both values in name order.
        assertEquals(listOf(a, b), MiscUtils.mergeSelections(null, arrayOf("a", "b"), map)!!.merged)
        val key = d7.f_2()
        // A key that is passed in receives the merge and is returned itself, and names missing
        // from the map are skipped.
        assertSame(key, MiscUtils.mergeSelections(key, arrayOf("b", "missing"), map))
        assertEquals(listOf(b), key.merged)

        val path = ShapePath(0f, 0f)
        MiscUtils().applyOffset(5f, 1f, 2f, path)
        // After the call the path ends at x = 5 and y = 0.
        assertEquals(5f, path.endX, 0f)
        assertEquals(0f, path.endY, 0f)
    }

    @Test
    fun getDatePickerFindsTheDialogsPicker() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = MaterialDialog(activity).datePicker()
        // getDatePicker is an extension declared inside MiscUtils, so it can only be called within
        // with(MiscUtils).
        assertTrue(with(MiscUtils) { dialog.getDatePicker() } is DatePicker)
    }

    @Test
    fun intRangeAndItsIteratorFollowTheStep() {
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
        assertTrue(3 in IntRange(1, 3))
        assertFalse(4 in IntRange(1, 3))
        // The progression stops at the last value the step reaches without passing 6: 1, 3, 5, and
        // never 7.
        assertEquals(listOf(1, 3, 5), IntProgression(1, 6, 2).toList())
        // A negative step counts down in the same way: 6, 4, 2.
        assertEquals(listOf(6, 4, 2), IntProgression(6, 1, -2).toList())
        assertEquals(emptyList<Int>(), IntRange(5, 1).toList())
        // Any range whose start lies after its end is empty and equals EMPTY, with the same hash.
        assertEquals(IntRange.EMPTY, IntRange(5, 1))
        assertEquals(IntRange.EMPTY.hashCode(), IntRange(5, 1).hashCode())
        val it = IntRange.EMPTY.iterator()
        // The iterator of an empty range has no first element, so nextInt throws.
        assertThrows(NoSuchElementException::class.java) { it.nextInt() }
    }
}
