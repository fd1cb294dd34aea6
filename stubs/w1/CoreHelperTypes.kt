// Stand-in for WorkManager's processor and work id (obfuscated names) used by CoreHelper; not the real library.
package w1

/** Processor: a stops the work with the reason. */
fun interface e_2 {
    fun a(id: j_2, reason: Int)
}

data class j_2(@JvmField val a: String)
