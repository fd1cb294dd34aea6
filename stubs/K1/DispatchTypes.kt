// Stand-in for Glide's GIF header parser (obfuscated name) used by VariantHolder; not the real library.
package K1

/** b the data, c the header being read. */
class c_2 {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}
