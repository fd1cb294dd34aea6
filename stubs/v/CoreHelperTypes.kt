// Stand-in for CameraX device quirks (obfuscated names) used by CoreHelper; not the real library.
package v

import android.util.Size

/** Device quirks: none apply to this stand-in device. */
object k_2 {
    @JvmField val a = A1.s_2(emptyList())
}

class y_2

class c_2

/** Extra cropping quirk: c the verified size for a capture size type (1 PRIV, 2 YUV, 3 JPEG). */
class m_2 {
    companion object {
        fun c(sizeType: Int): Size? = when (sizeType) {
            1 -> Size(1920, 1080)
            2 -> Size(1280, 720)
            3 -> Size(3264, 1836)
            else -> null
        }
    }
}
