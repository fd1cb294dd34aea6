// Stand-in for AndroidX's supplier (obfuscated name) used by VariantHolder; not the real library.
package C0

interface d_2 {
    fun get(): Any?
}
