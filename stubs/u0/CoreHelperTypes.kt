// Stand-in for AndroidX insets (obfuscated name) used by CoreHelper; not the real library.
package u0

class c_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    override fun toString() = "Insets{left=$a, top=$b, right=$c, bottom=$d}"
}
