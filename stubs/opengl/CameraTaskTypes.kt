// Stand-in for CameraX's DefaultSurfaceProcessor GL thread and renderer init; a plain device stand-in, not the real library.
package opengl

import core.OutputConfig
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class RenderPipeline(private val glExecutor: Executor) {
    @JvmField var config: OutputConfig? = null

    fun runOnGlThread(task: Runnable, onRejected: Runnable) {
        try {
            glExecutor.execute(task)
        } catch (e: RejectedExecutionException) {
            onRejected.run()
        }
    }

    fun init(config: OutputConfig) {
        check(this.config == null) { "GlRenderer is already initialized" }
        this.config = config
    }
}
