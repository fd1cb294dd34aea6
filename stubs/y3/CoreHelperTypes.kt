// Stand-in for Play services' tasks (obfuscated names) used by CoreHelper; not the real library.
package y3

/** Complete listener. */
interface e_2 {
    fun onComplete(task: j_2?)
}

/** Task: a adds a listener, told when the task fails (at once if it already has). */
class j_2 {
    @JvmField var exception: Exception? = null
    private val listeners = ArrayList<e_2>()

    fun a(listener: e_2) {
        if (exception != null) listener.onComplete(this) else listeners.add(listener)
    }

    internal fun fail(e: Exception) {
        exception = e
        listeners.forEach { it.onComplete(this) }
        listeners.clear()
    }
}

/** Task source: a its task; c fails it. */
class k_2 {
    @JvmField val a = j_2()

    fun c(e: Exception) = a.fail(e)
}

/** Cancellation token: a registers the listener told on cancel. */
fun interface a_2 {
    fun a(listener: Any?)
}
