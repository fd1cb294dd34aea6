// Stand-in for Play services' remote call, listener key and cancel listener (obfuscated names) used by CoreHelper; not the real library.
package a3

/** Remote call: accept runs it on the client, reporting to the task source. */
interface i_2 {
    fun accept(client: Any?, taskSource: Any?)
}

/** Listener key of listener a. */
data class g_2(@JvmField val a: Any?)

/** Cancel listener of kind b for cancel token a. */
class l_2(@JvmField val a: Any?, @JvmField val b: Int)
