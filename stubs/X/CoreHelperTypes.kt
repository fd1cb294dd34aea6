// Stand-in for holders and encoder callback parts (obfuscated names) shared by CoreHelper and VariantHolder; not the real library.
package X

/** Multi-role holder: W the value it acts on. */
class r_2(@JvmField var W: Any?, @JvmField val kind: Int) {
    constructor(kind: Int, flag: Boolean) : this(null, kind)
}

/** An encoder input buffer. */
class j_2

/** Encoder callback: j the encoder. */
class y_2(@JvmField val j: A_2)
