// Stand-in for CameraX's audio config resolution (obfuscated name) used by VariantHolder; not the real library.
package v1

import android.util.Range
import kotlin.math.abs

object F_2 {
    /** Source: the spec's, else the camcorder (5). */
    fun f(spec: Q.a_2): Int = if (spec.b == -1) 5 else spec.b

    /** Format: the spec's, else 16-bit PCM (2). */
    fun g(spec: Q.a_2): Int = if (spec.c == -1) 2 else spec.c

    /** The preferred rate if in range, else the in-range common rate nearest to it, else 44100. */
    fun i(range: Range<Int>, channelCount: Int, audioFormat: Int, preferred: Int): Int =
        (listOf(preferred) + listOf(48000, 44100, 22050, 16000, 11025, 8000).sortedBy { abs(it - preferred) })
            .firstOrNull { range.contains(it) } ?: 44100
}
