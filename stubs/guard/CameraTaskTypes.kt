// Stand-in for datatransport's SynchronizationGuard.CriticalSection; not the real library.
package guard

fun interface GuardedBlock {
    fun execute(): Any?
}
