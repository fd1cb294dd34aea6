// Stand-in for CameraX's audio spec, audio settings and recorder (obfuscated names) used by VariantHolder; not the real library.
package Q

import android.util.Range

/** Audio spec: b source, c source format, e channel count (-1 each: unspecified), d sample-rate range (g: unspecified). */
class a_2(@JvmField val b: Int = -1, @JvmField val c: Int = -1, @JvmField val d: Range<Int> = g, @JvmField val e: Int = -1) {
    companion object {
        @JvmField val g: Range<Int> = Range(0, Int.MAX_VALUE)
    }
}

data class AudioSettings(val source: Int, val sampleRate: Int, val channelCount: Int, val audioFormat: Int)

/** Recorder: n the recording in progress, y its first data, O_3 the stop error; h finalizes it with an error code (kept in error). */
class C_2 {
    @JvmField var n: Any? = null
    @JvmField var y: Any? = null
    @JvmField var O_3 = 0
    @JvmField var error: Int? = null

    fun h(code: Int) {
        error = code
        n = null
    }
}
