// Stand-in for a callback (obfuscated name) used by CoreHelper; not the real library.
package r4

fun interface a_2 {
    fun a()
}
