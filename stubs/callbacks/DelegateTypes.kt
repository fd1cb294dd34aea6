// Stand-in for the ads SDK's pending load callbacks and a registered listener (used by TaggedDelegate); not the real library.
package callbacks

fun interface PendingCallback { fun fire() }

interface RegisteredCallback
