// Stand-in for a consumer (obfuscated name) used by CoreHelper; not the real library.
package C0

fun interface a_2 {
    fun accept(value: Any?)
}
