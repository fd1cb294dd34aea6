// Stand-in for WorkManager's DirectExecutor and its cancel-flag runnable; not the real library.
package work

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

/** Kind 1: sets the flag. */
class FlagRunnable(private val flag: AtomicBoolean, @JvmField val kind: Int) : Runnable {
    override fun run() = flag.set(true)
}
