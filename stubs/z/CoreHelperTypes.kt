// Stand-in for CameraX dynamic range and surface request results (obfuscated names) used by CoreHelper; not the real library.
package z

import android.view.Surface

/** Dynamic range: a encoding (0 unspecified, 1 SDR, 2 HDR unspecified, 3 HLG, 4 HDR10, 5 HDR10+, 6 Dolby Vision), b bit depth (0 unspecified). */
data class s_2(@JvmField val a: Int, @JvmField val b: Int) {
    fun b(): Boolean = a != 0 && a != 2 && b != 0

    companion object {
        @JvmField val c = s_2(0, 0)
        @JvmField val d = s_2(1, 8)
        @JvmField val e = s_2(3, 10)
    }
}

/** Surface request result: a the code (0 used, 1 failed), b the surface. */
data class h(@JvmField val a: Int, @JvmField val b: Surface)

/** The surface request was cancelled. */
class Y_2(message: String?) : Exception(message)
