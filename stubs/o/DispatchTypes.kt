// Stand-in for arch-core's function (obfuscated name) used by VariantHolder; not the real library.
package o

fun interface a_2 {
    fun apply(input: Any?): Any?
}
