// Stand-in for a multi-role holder (obfuscated name) used by CoreHelper; not the real library.
package Y5

class L_2(@JvmField val kind: Int, @JvmField var W: Any?, @JvmField val X: Any?, flag: Boolean)
