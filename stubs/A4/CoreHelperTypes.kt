// Stand-in for Gson's failing object constructor (obfuscated name) used by CoreHelper; not the real library.
package A4

/** Constructing fails with the message (kinds 3 and 4). */
class g_2(private val message: String, private val kind: Int) : P4.n_2 {
    override fun a(): Any? = throw IllegalStateException(message)
}
