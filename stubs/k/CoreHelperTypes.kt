// Stand-in for AppCompat's menu builder and CameraX's dynamic range info (obfuscated names) shared by CoreHelper; not the real library.
package k

/** Menu builder. */
open class l_2

/** Dynamic ranges of a camera: W the profiles (u.b_2). */
class d_2(@JvmField val W: Any?)
