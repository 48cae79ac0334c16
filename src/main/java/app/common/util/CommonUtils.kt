/*
 * Collects unrelated helpers in one class: a 32- or 36-character string check that CommonUtils
 * supplies for f_2, plus companion functions for sRGB color math, dp-to-pixel rounding, recursive
 * annotation lookup, hash capacity sizing, assembling a 33-bit value from a z_2 buffer, sharing an
 * image file, and running a block whose outcome is handed to an m. The annotation functions form
 * one search: getAnnotation starts it, and findAnnotation and findAnnotationInArray call each
 * other, sharing one HashSet of annotations already entered. interpolateColor relies on
 * srgbToLinear and linearToSrgb, and executeSafely compares against the shared
 * COMPLETING_WAITING_CHILDREN marker.
 */
package app.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import d3.e_2
import d3.z_2
import f0.f_2
import java.lang.annotation.Inherited
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.GenericDeclaration
import java.util.Collections
import java.util.HashSet
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import q7.b0_2
import q7.g0_2
import q7.o_2
import v7.m
import v7.n_2

class CommonUtils : f_2 {

    /**
     * Accepts only two lengths. For 32 characters it calls e_2.Y at every fourth offset from 0 to
     * 28. For 36 characters it first requires '-' at 8, 13, 18 and 23, which is the dashed UUID
     * text layout, and then calls e_2.Y at 0, 4, 9, 14, 19, 24, 28 and 32, stepping over the
     * dashes. The results are or-ed together, and an or of Ints is negative whenever any operand
     * is, so one negative result rejects the string. Null and every other length return false.
     */
    override fun a(s: String?): Boolean {
        if (s == null) return false
        if (s.length == 32) {
            return ((e_2.Y(0, s) or e_2.Y(4, s)
                    or e_2.Y(8, s) or e_2.Y(12, s)
                    or e_2.Y(16, s) or e_2.Y(20, s)
                    or e_2.Y(24, s) or e_2.Y(28, s)) >= 0)
        }
        if (s.length == 36) {
            return (s[8] == '-' && s[13] == '-' && s[18] == '-' && s[23] == '-'
                    && ((e_2.Y(0, s) or e_2.Y(4, s)
                    or e_2.Y(9, s) or e_2.Y(14, s)
                    or e_2.Y(19, s) or e_2.Y(24, s)
                    or e_2.Y(28, s) or e_2.Y(32, s)) >= 0))
        }
        return false
    }

    companion object {
        var list: ArrayList<Any?>? = null
        val instance = CommonUtils()
        val defaultInstance = CommonUtils()

        /**
         * Marker objects; executeSafely matches COMPLETING_WAITING_CHILDREN by identity (===), so
         * it must stay the single shared instance created here rather than an equal copy.
         */
        val COMPLETING_ALREADY = n_2("COMPLETING_ALREADY")
        val COMPLETING_WAITING_CHILDREN = n_2("COMPLETING_WAITING_CHILDREN")
        val COMPLETING_RETRY = n_2("COMPLETING_RETRY")
        val TOO_LATE_TO_CANCEL = n_2("TOO_LATE_TO_CANCEL")

        val SEALED = n_2("SEALED")
        val FALSE = b0_2(false)

        val TRUE = b0_2(true)
        val CONDITION_FALSE = n_2("CONDITION_FALSE")

        /**
         * Piecewise sRGB decoding of one channel in 0..1: at or below the 0.04045 knee the curve
         * is linear (divide by 12.92), and above it ((f + 0.055) / 1.055) is raised to 2.4.
         * Example: 0.5 gives about 0.214.
         */
        fun srgbToLinear(f: Float): Float {
            return if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316)
                .toFloat()
        }

        /**
         * Inverse of srgbToLinear: 12.92 times f up to 0.0031308, otherwise 1.055 times f to the
         * power 1/2.4 (0.41666…) minus 0.055. Example: 0.214 maps back to about 0.5, and 0.5 maps
         * to about 0.735.
         */
        fun linearToSrgb(f: Float): Float {
            return if (f <= 0.0031308f) f * 12.92f else (Math.pow(f.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776)
                .toFloat()
        }

        /**
         * Adding 0.5 before the truncating toInt rounds non-negative values to the nearest pixel:
         * 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Negative inputs truncate toward zero
         * instead, so -10 dp gives -27.
         */
        fun dpToPx(context: Context, d: Double): Int {
            return (d * context.resources.displayMetrics.density + 0.5).toInt()
        }

        /**
         * Alpha is mixed linearly as stored, while red, green and blue are decoded to linear
         * light, mixed, and re-encoded. Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives
         * linear 0.5 per channel, which re-encodes to about 0.735; times 255 that is 187.5,
         * rounded to 188, so the result is 0xFFBCBCBC rather than the 0xFF808080 of plain
         * averaging. Fraction is expected in 0..1, because nothing here clamps it or the channels.
         */
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {

            // Equal colors return early and skip every conversion.
            if (startColor == endColor) {
                return startColor
            }

            // shr is arithmetic, so the alpha byte of an opaque color would sign-extend; masking
            // with 0xff after each shift keeps every channel in 0..255 before it is scaled to
            // 0..1.
            val startA = (startColor shr 24 and 0xff) / 255.0f
            var startR = (startColor shr 16 and 0xff) / 255.0f
            var startG = (startColor shr 8 and 0xff) / 255.0f
            var startB = (startColor and 0xff) / 255.0f

            val endA = (endColor shr 24 and 0xff) / 255.0f
            var endR = (endColor shr 16 and 0xff) / 255.0f
            var endG = (endColor shr 8 and 0xff) / 255.0f
            var endB = (endColor and 0xff) / 255.0f

            // convert from sRGB to linear
            startR = srgbToLinear(startR)
            startG = srgbToLinear(startG)
            startB = srgbToLinear(startB)

            endR = srgbToLinear(endR)
            endG = srgbToLinear(endG)
            endB = srgbToLinear(endB)

            // compute the interpolated color in linear space
            var a = startA + fraction * (endA - startA)
            var r = startR + fraction * (endR - startR)
            var g = startG + fraction * (endG - startG)
            var b = startB + fraction * (endB - startB)

            // convert back to sRGB in the [0..255] range
            a *= 255.0f
            r = linearToSrgb(r) * 255.0f
            g = linearToSrgb(g) * 255.0f
            b = linearToSrgb(b) * 255.0f

            // Alpha rounding to 128 or more sets the top bit after shl 24, so opaque results are
            // negative Ints, which is the normal packed ARGB form.
            return Math.round(a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(
                b
            )
        }

        fun getAnnotation(annotation: Annotation?, annotationClass: Class<*>): Annotation? {
            if (annotation == null) {
                throw NullPointerException("annotation must not be null")
            }
            val annotationType = annotation.annotationClass.java
            return when (annotationType) {
                annotationClass -> return annotation
                else -> findAnnotation(
                    annotationType,
                    annotationClass,
                    annotationClass.isAnnotationPresent(Inherited::class.java),
                    HashSet()
                )
            }
        }

        fun findAnnotation(
            annotatedElement: GenericDeclaration?,
            annotationClass: Class<*>,
            buffer: Boolean,
            set: HashSet<Any>
        ): Annotation? {
            return when (annotatedElement) {
                null -> null
                else -> {
                    val annotation = android.support.v4.media.c_2.s(
                        annotatedElement,
                        annotationClass
                    )
                    when (annotation) {
                        null -> {
                            val annotation1 = findAnnotationInArray(
                                annotationClass,
                                annotatedElement.declaredAnnotations,
                                buffer,
                                set
                            )
                            if (annotation1 != null) {
                                return annotation1
                            }
                            when (annotatedElement) {
                                is Class<*> -> {
                                    // Interfaces are searched before the superclass, so a match
                                    // reached through an interface wins over one on a parent
                                    // class.
                                    val interfaces = annotatedElement.interfaces
                                    val iterator = interfaces.iterator()
                                    while (iterator.hasNext()) {
                                        val element = iterator.next()
                                        // Every annotation type lists
                                        // java.lang.annotation.Annotation as its interface;
                                        // skipping it keeps the search from descending into that
                                        // common root.
                                        if (element != Annotation::class.java) {
                                            val annotation2 = findAnnotation(
                                                element,
                                                annotationClass,
                                                buffer,
                                                set
                                            )
                                            if (annotation2 != null) {
                                                return annotation2
                                            }
                                        }
                                    }
                                    when {
                                        buffer -> {
                                            val clazz = annotatedElement.superclass
                                            // A null superclass (interfaces, primitives) and
                                            // Object both end the climb.
                                            if (clazz != null && clazz != Any::class.java) {
                                                val annotation3 = findAnnotation(
                                                    clazz,
                                                    annotationClass,
                                                    buffer,
                                                    set
                                                )
                                                if (annotation3 != null) {
                                                    return annotation3
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when nothing above matched.
                            findAnnotationInArray(
                                annotationClass,
                                getAnnotationsSafely(annotatedElement),
                                buffer,
                                set
                            )
                        }
                        else -> annotation
                    }
                }
            }
        }

        /**
         * Returns the first non-null result of recursing into each annotation's type through
         * findAnnotation, or null when none match, including for an empty array.
         */
        fun findAnnotationInArray(
            annotationClass: Class<*>,
            annotations: Array<Annotation>,
            useInherited: Boolean,
            visitedAnnotations: HashSet<Any>
        ): Annotation? {
            for (annotation in annotations) {
                val annotationType = annotation.annotationClass.java
                val name = annotationType.name
                // Types named under java.lang.annotation or kotlin. are not descended into; these
                // types annotate one another, for example Documented is itself marked Documented.
                if (!name.startsWith("java.lang.annotation") && !name.startsWith("kotlin.")) {
                    // The shared set stops cycles and repeats: HashSet.add returns false for an
                    // equal annotation already entered anywhere in this search, and that
                    // annotation is then skipped.
                    val added = visitedAnnotations.add(annotation)
                    if (!added) {
                        continue
                    }
                    val result = findAnnotation(
                        annotationType,
                        annotationClass,
                        useInherited,
                        visitedAnnotations
                    )
                    if (result != null) {
                        return result
                    }
                }
            }
            return null
        }

        /**
         * Any Throwable while reading annotations, including errors from classes that fail to
         * load, is treated as having no annotations, so the search carries on.
         */
        fun getAnnotationsSafely(element: AnnotatedElement): Array<Annotation> {
            return try {
                element.annotations
            } catch (e: Throwable) {
                arrayOf()
            }
        }

        /**
         * For Int::class, getJavaClass returns the primitive int class while getJavaObjectType
         * returns java.lang.Integer; for non-primitive classes both give the same Class.
         */
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            return kClass.javaObjectType
        }

        /**
         * Sizes a hash table so i entries fit under a 0.75 load factor. Negatives pass through
         * unchanged, 0..2 give i + 1, and larger counts give i / 0.75 + 1 truncated, so 12 becomes
         * 17. From 2^30 upward the result is capped at Int.MAX_VALUE.
         */
        fun calculateCapacity(i: Int): Int {
            return if (i < 0) {
                i
            } else if (i < 3) {
                i + 1
            } else if (i < 1073741824) {
                (i.toFloat() / 0.75f + 1.0f).toInt()
            } else {
                Int.MAX_VALUE
            }
        }

        /**
         * Calls B(position) on packetBuffer first, then runs a chain of checks, and any failure
         * returns -9223372036854775807L. Fields c minus b must be at least 5. readInt needs bit
         * 0x800000 clear, bits 8..20 (mask 0x1fff00) equal to streamId, and bit 0x20 set. r() must
         * then be at least 7 with bit 0x10 set, and c minus b at least 7. Only after all of these
         * are six bytes read.
         */
        fun parseTimestamp(position: Int, streamId: Int, packetBuffer: z_2): Long {
            packetBuffer.B(position)
            if (packetBuffer.c - packetBuffer.b < 5) {
                return -9223372036854775807L
            }
            val readInt: Int = packetBuffer.c()
            if (readInt and 0x800000 != 0) {
                return -9223372036854775807L
            }
            if ((readInt and 0x1fff00) shr 8 != streamId) {
                return -9223372036854775807L
            }
            if (readInt and 0x20 == 0) {
                return -9223372036854775807L
            }
            if (packetBuffer.r() < 7 || packetBuffer.c - packetBuffer.b < 7 || packetBuffer.r() and 0x10 != 0x10) {
                return -9223372036854775807L
            }
            val data: ByteArray = ByteArray(6)
            packetBuffer.b(0, 6, data)
            // Each byte is masked with 255 before shifting so a negative Byte does not sign-extend
            // over the other bits. The shifts pack 8+8+8+8+1 bits into a 33-bit value. Example:
            // bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 2 or 1 = 3.
            return (data[0].toLong() and 255).shl(25) or ((data[1]
                .toInt() and 255) .toLong()).shl(17) or ((data[2]
                .toInt() and 255) .toLong()).shl(9) or ((data[3]
                .toInt() and 255) .toLong()).shl(1) or ((data[4]
                .toInt() and 255) .toLong()).shr(7)
        }

        /**
         * Forward image
         */
        fun shareImage(imagePath: String) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                ""
            )
            // When the path yields no existing file, uri stays null and the chooser is still
            // started with that null stream.
            val file = FileUtils.getFileByPath(imagePath)
            var uri: Uri? = null
            if (file != null && (file.exists() || FileUtils.isFileExists(file.absolutePath))) {
                // On API 24 and above a content Uri is built through FileProvider with the
                // authority packageName + ".utilcode.fileprovider", which has to match a provider
                // declared for the app. Older versions use a file Uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    val authority =
                        Utils.getApp().packageName + ".utilcode.fileprovider"
                    uri =
                        FileProvider.getUriForFile(Utils.getApp(), authority, file)
                } else {
                    uri = Uri.fromFile(file)
                }
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "image/*"
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the Context used to launch
            // it is not an Activity.
            ActivityUtils.startActivity(
                Intent.createChooser(shareIntent, "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Calls block(ctx, state), turning any thrown Throwable into o_2(false, th) instead of
         * propagating it. COROUTINE_SUSPENDED is returned untouched without calling state.L. Every
         * other outcome goes through state.L. COMPLETING_WAITING_CHILDREN becomes
         * COROUTINE_SUSPENDED, and an o_2 result rethrows its a. A g0_2 result returns its a, or
         * the g0_2 itself when a is null. Anything else is returned as is.
         */
        fun executeSafely(
            state: m,
            ctx: m,
            block: (Any?, Any?) -> Any?,
        ): Any? {
            val e = try {
                block(ctx, state)
            } catch (th: Throwable) {
                o_2(false, th)
            }

            if (e === COROUTINE_SUSPENDED) return e

            val result = state.L(e)
            if (result === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
            return when (result) {
                is o_2 -> throw result.a
                else -> result as? g0_2
            }?.a ?: result
        }

        /**
         * Copies only the first entry that the map's iterator yields into an immutable
         * single-entry map. Which entry that is depends on the map's iteration order, and an empty
         * map makes next() throw NoSuchElementException.
         */
        fun <K, V> firstEntryAsMap(m: Map<K, V>): Map<K, V> {
            val keyValue = m.entries.iterator().next()
            return Collections.singletonMap<K, V>(keyValue.key, keyValue.value)
        }
    }
}
