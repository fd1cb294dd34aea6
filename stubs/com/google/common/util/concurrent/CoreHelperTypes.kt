// Stand-in for CameraX's camera quirks lookup (obfuscated name, in this package) used by CoreHelper; not Guava.
package com.google.common.util.concurrent

object v_2 {
    /** The quirks of the camera with these characteristics: none on this stand-in device. */
    fun h(characteristics: Any?) = A1.s_2(emptyList())
}
