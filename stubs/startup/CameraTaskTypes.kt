// Stand-in for CameraX's initAndRetryRecursively task (a single attempt); not the real library.
package startup

import completion.ResultSink
import core.CameraRuntime
import setup.InitAttempt
import java.util.concurrent.Executor

/** Kind 1: runs the attempt, then completes the sink, or fails it with the attempt's error. */
class InitTask(
    @JvmField val runtime: CameraRuntime,
    private val attempt: InitAttempt,
    @JvmField val executor: Executor,
    private val sink: ResultSink,
    @JvmField val startMs: Long,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        try {
            attempt.run()
            sink.set(null)
        } catch (e: RuntimeException) {
            sink.setException(e)
        }
    }
}
