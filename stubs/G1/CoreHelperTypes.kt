// Stand-in for WorkManager's task executor (obfuscated name) used by CoreHelper; not the real library.
package G1

import java.util.concurrent.Executor

/** b runs the task on the executor. */
class a_2(private val executor: Executor) {
    fun b(runnable: Runnable) = executor.execute(runnable)
}
