/*
 * Robolectric tests of helper code, run against the real application object. They cover
 * CommonUtils' checks and conversions, the annotation search, timestamp parsing, executeSafely and
 * image sharing, plus small value types, comparators and helpers around fastjson2 readers. Each
 * test builds its own inputs and checks the returned values; the annotation types and Bean are
 * fixtures declared in this file. The fastjson checks share one ObjectReader for Bean, taken from
 * fastjson2's default provider.
 */
package app.common.util

import android.content.Intent
import android.support.v4.media.a_2
import android.support.v4.media.c_2
import android.widget.ImageView
import app.event.EventActionData
import app.notice.view.RollData
import app.player.selection.RendererSelection
import app.player.selection.TrackSelection
import com.alibaba.fastjson2.JSONB
import com.alibaba.fastjson2.JSONFactory
import com.alibaba.fastjson2.JSONReader
import com.alibaba.fastjson2.reader.ObjectReader
import com.alibaba.fastjson2.util.Fnv
import comparators.AscendingComparator
import comparators.DescendingComparator
import d3.z_2
import indexing.IndexedValue
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.Playable
import renderer.RendererConfig
import v7.m
import java.util.concurrent.ConcurrentHashMap

/**
 * Fixture for the fastjson reads: mutable fields defaulting to 0, null and 0L, which remain when
 * the input lacks a key.
 */
class Bean {
    var id = 0
    var name: String? = null
    var count = 0L
}

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One reader for Bean, shared by fastjsonReaders; the cast is unchecked.
     */
    private val reader = JSONFactory.getDefaultObjectReaderProvider().getObjectReader(Bean::class.java) as ObjectReader<Bean>

    @Test
    fun uuidCheck() {
        val utils = CommonUtils.instance
        // Expected true: 32 hex digits in either case, and the same digits dashed 8-4-4-4-12.
        // Expected false: a trailing g, an underscore in place of the last dash, four digits, and
        // null.
        assertTrue(utils.a("0123456789abcdefABCDEF0123456789"))
        assertTrue(utils.a("01234567-89ab-cdef-ABCD-EF0123456789"))
        assertFalse(utils.a("0123456789abcdefABCDEF012345678g"))
        assertFalse(utils.a("01234567-89ab-cdef-ABCD_EF0123456789"))
        assertFalse(utils.a("0123"))
        assertFalse(utils.a(null))
    }

    @Test
    fun coloursSizesAndMaps() {
        // -1 is opaque white, 0xFFFFFFFF. Halfway from black gives 0xBC (188), above the plain
        // average 0x80 (128); 188 is what 0.5 in linear light comes to in sRGB, about 0.735 × 255.
        assertEquals(0xFFBCBCBC.toInt(), CommonUtils.interpolateColor(0.5f, 0xFF000000.toInt(), -1))
        // Converting to linear light and back must return 0.5 within 1e-4.
        assertEquals(0.5f, CommonUtils.linearToSrgb(CommonUtils.srgbToLinear(0.5f)), 1e-4f)
        // Rounds half up: density × 10 + 0.5, truncated; a density of 1.5 gives 15.5, so 15.
        assertEquals((10 * app.resources.displayMetrics.density + 0.5).toInt(), CommonUtils.dpToPx(app, 10.0))
        // Expected pairs: -1 stays -1, 2 gives 3, 12 gives 17 (12 / 0.75 + 1), and 2^30 saturates
        // at Int.MAX_VALUE.
        assertEquals(listOf(-1, 3, 17, Int.MAX_VALUE), listOf(-1, 2, 12, 1 shl 30).map { CommonUtils.calculateCapacity(it) })
        // linkedMapOf keeps insertion order, so a is the first entry and b is dropped; an empty
        // map throws NoSuchElementException.
        assertEquals(mapOf("a" to 1), CommonUtils.firstEntryAsMap(linkedMapOf("a" to 1, "b" to 2)))
        assertThrows(NoSuchElementException::class.java) { CommonUtils.firstEntryAsMap(emptyMap<String, Int>()) }
    }

    /**
     * Runtime retention lets reflection see these annotations while the tests run.
     */
    @Retention(AnnotationRetention.RUNTIME) annotation class Marker
    @Marker @Retention(AnnotationRetention.RUNTIME) annotation class Meta
    @Meta interface Marked
    @Meta open class Base
    /**
     * Derived and Plain both extend Base, which carries Meta; only Derived also implements Marked.
     */
    class Derived : Base(), Marked
    class Plain : Base()

    @Test
    fun annotationSearch() {
        val marker = Marker::class.java
        /**
         * With false, Marker is found on Derived but not on Plain, so it is reached through the
         * Marked interface and its Meta, not through Base.
         */
        assertTrue(CommonUtils.findAnnotation(Derived::class.java, marker, false, HashSet()) is Marker)
        assertNull(CommonUtils.findAnnotation(Plain::class.java, marker, false, HashSet()))
        /**
         * With true, the search also reaches Plain's superclass Base and finds Marker through its
         * Meta.
         */
        assertTrue(CommonUtils.findAnnotation(Plain::class.java, marker, true, HashSet()) is Marker)
        /**
         * Meta's own Marker instance, asked for Marker, must yield an annotation of type Marker.
         */
        assertSame(Marker::class.java, CommonUtils.getAnnotation(Meta::class.java.getAnnotation(marker), marker)!!.annotationClass.java)
    }

    @Test
    fun transportStreamTimestamp() {
        val packet = byteArrayOf(0x47, 0x01, 0x00, 0x20, 7, 0x10, 0x01, 0, 0, 0, 0x80.toByte(), 0)
        // The expected value is 2^25 + 1, which is 33554433.
        assertEquals((1L shl 25) + 1, CommonUtils.parseTimestamp(0, 0x100, z_2(packet)))
        // Changing the second argument from 0x100 to 0x101, or the first from 0 to 8, gives
        // Long.MIN_VALUE + 1 instead.
        assertEquals(-9223372036854775807L, CommonUtils.parseTimestamp(0, 0x101, z_2(packet)))
        assertEquals(-9223372036854775807L, CommonUtils.parseTimestamp(8, 0x100, z_2(packet)))
        // The array is changed in place, so the zeroed byte 5 holds for the last call, which also
        // expects Long.MIN_VALUE + 1.
        packet[5] = 0
        assertEquals(-9223372036854775807L, CommonUtils.parseTimestamp(0, 0x100, z_2(packet)))
    }

    @Test
    fun executeSafely() {
        // The block's value is returned as is, and the IllegalStateException thrown by error() is
        // expected to pass through.
        assertEquals("done", CommonUtils.executeSafely(m(), m()) { _, _ -> "done" })
        assertThrows(IllegalStateException::class.java) { CommonUtils.executeSafely(m(), m()) { _, _ -> error("x") } }
        // COROUTINE_SUSPENDED from the block is returned unchanged.
        assertSame(COROUTINE_SUSPENDED, CommonUtils.executeSafely(m(), m()) { _, _ -> COROUTINE_SUSPENDED })
        // When the first argument is built from a list holding another instance, the block's 1 is
        // not returned; COROUTINE_SUSPENDED is.
        assertSame(COROUTINE_SUSPENDED, CommonUtils.executeSafely(m(listOf(m())), m()) { _, _ -> 1 })
        val done = m().apply { L(1) }
        // After L(1) on the first argument, COMPLETING_ALREADY comes back instead of the block's
        // 2.
        assertSame(CommonUtils.COMPLETING_ALREADY, CommonUtils.executeSafely(done, m()) { _, _ -> 2 })
    }

    @Test
    fun shareImage() {
        // No file exists at this path, yet the call still starts an activity whose intent wraps
        // the share intent in EXTRA_INTENT.
        CommonUtils.shareImage("/missing.png")
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", sent.type)
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM))
        // For the missing file, EXTRA_STREAM is present but holds no Uri.
        assertNull(sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }

    @Test
    fun smallTypes() {
        val ascending = AscendingComparator.ASCENDING
        // Casting the boxed Ints to Comparable<Any> lets the comparators accept them.
        assertTrue(ascending.compare(1 as Comparable<Any>, 2 as Comparable<Any>) < 0)
        assertTrue(DescendingComparator.DESCENDING.compare(1 as Comparable<Any>, 2 as Comparable<Any>) > 0)
        // Reversing twice must return the same instance, not merely an equal one.
        assertSame(ascending, ascending.reversed().reversed())
        assertEquals(IndexedValue(1, "a"), IndexedValue(1, "a"))
        // Type arguments are erased at run time, so the two instances are expected to be equal.
        assertEquals(RollData<Int>(), RollData<String>())
        assertEquals(3, EventActionData(3, null).action)
        val selection = object : TrackSelection {}
        // Index 0 holds a config and index 1 holds null; hasRenderer at the end is expected true
        // and false for them.
        val configs = arrayOf(RendererConfig(true), null)
        val one = RendererSelection(configs, arrayOf(selection, null), null, null)
        // Separate arrays with equal RendererConfig values and the same TrackSelection object are
        // equivalent at 0; RendererConfig is a data class, so its equality depends on tunneling
        // alone.
        assertTrue(one.isEquivalentTo(RendererSelection(arrayOf(RendererConfig(true), null), arrayOf(selection, null), null, null), 0))
        // A different tunneling value breaks equivalence, and so does comparing with null.
        assertFalse(one.isEquivalentTo(RendererSelection(arrayOf(RendererConfig(false), null), arrayOf(selection, null), null, null), 0))
        assertFalse(one.isEquivalentTo(null, 0))
        assertTrue(one.hasRenderer(0) && !one.hasRenderer(1))
    }

    @Test
    fun mediaHelpers() {
        // Each expected number sits at the same index as its call; for example, 135 belongs to
        // a_2.a(1, 2, 4).
        assertEquals(listOf(135, 10, 4, 2, 10), listOf(a_2.a(1, 2, 4), a_2.o(10, 5, 3, 2), a_2.b(10, 3, 2, 1), a_2.r(17, 5, 2, 1), a_2.q(5, 2, 3, 1)))
        assertEquals("a-b", a_2.i(arrayOf("a", "b", "c"), 2, "%s-%s", "format"))
        assertTrue(a_2.l().next() is CoroutineExceptionHandler)
        assertEquals("AndroidDispatcherFactory", a_2.p().next()!!.javaClass.simpleName)
        val schemas = ConcurrentHashMap<Any, Any>()
        assertNull(a_2.c(schemas, "k", com.alibaba.fastjson2.schema.JSONSchema.of(com.alibaba.fastjson2.JSONObject.of("type", "string"))))
        var events = 0
        // The counter shows that one invoke call reaches onEvent exactly once.
        a_2().invoke(object : Playable { override fun onEvent() { events++ } })
        assertEquals(1, events)
        assertTrue(a_2.m(ImageView(app), "view", "https://x/a.png").toString().isNotEmpty())
    }

    @Test
    fun fastjsonReaders() {
        // The string "5" must read into the Int field as 5, and the unknown key "other" must not
        // make the read fail.
        val bean = c_2.a(reader, mapOf("id" to "5", "name" to "x", "other" to 1), 0) as Bean
        assertEquals(5 to "x", bean.id to bean.name)
        assertEquals(6, (c_2.b(reader, mapOf("id" to 6)) as Bean).id)
        // Looking up "id" and "ID" must give the same object, so this lookup ignores case.
        assertSame(c_2.d(reader, "id"), c_2.d(reader, "ID"))
        // Fields are addressed by Fnv.hashCode64 of their name; a name without a field gives
        // false.
        assertTrue(c_2.g(reader, bean, Fnv.hashCode64("id"), 7) && bean.id == 7)
        assertFalse(c_2.g(reader, bean, Fnv.hashCode64("none"), 7))
        assertTrue(c_2.h(reader, bean, Fnv.hashCode64("count"), 8L) && bean.count == 8L)
        assertEquals(3, (c_2.f(reader, JSONReader.of("{\"id\":3}")) as Bean).id)
        val jsonb = JSONReader.ofJSONB(JSONB.toBytes(mapOf("zz" to 1, "id" to 4)))
        assertEquals(4, (c_2.e(reader, jsonb, Bean::class.java, null, 0) as Bean).id)
        // An empty JSONB map leaves id at its default of 0.
        assertEquals(0, (c_2.e(reader, JSONReader.ofJSONB(JSONB.toBytes(mapOf<String, Int>())), Bean::class.java, null, 0) as Bean).id)
        val fields = HashMap<String, Any>()
        // The first call under "id" returns null; a second call under the same key returns the
        // item from the first call.
        assertNull(c_2.q(fields, "id", c_2.d(reader, "id")))
        assertSame(c_2.d(reader, "id"), c_2.q(fields, "id", c_2.d(reader, "name")))
    }
}
