// Stand-in for a deferred value (obfuscated name) used by CoreHelper; not the real library.
package m4

/** a registers the handler told when the value is available. */
fun interface m_2 {
    fun a(handler: A.i_2)
}
