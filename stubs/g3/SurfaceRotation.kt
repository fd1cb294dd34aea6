// Stand-in for CameraX's rotation helper (obfuscated name a_2): o turns a Surface rotation into degrees; not the real library.
package g3

object a_2 {
    @JvmStatic fun o(rotation: Int): Int = when (rotation) {
        0 -> 0
        1 -> 90
        2 -> 180
        3 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
    }
}
