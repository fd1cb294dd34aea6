// Stand-in for CameraX session internals (ImageReaderProxy and its listener, SessionConfig builder, DeferrableSurface, small task lambdas); not the real library.
package session

import androidx.camera.core.impl.DeferrableSurface
import completion.ResultSink
import core.OutputConfig
import opengl.RenderPipeline
import java.util.concurrent.atomic.AtomicBoolean

interface Source

fun interface SourceListener {
    fun onSource(v: Source)
}

open class SurfaceHandle : DeferrableSurface()

class CaptureBuilder {
    @JvmField val tags = HashMap<String, Any?>()
}

class SessionBuilder {
    @JvmField val captureBuilder = CaptureBuilder()
    @JvmField val callbacks = ArrayList<Any>()
    fun addCallback(callback: Any) { callbacks.add(callback) }
    fun removeCallback(callback: Any) { callbacks.remove(callback) }
}

class StreamConfig {
    @JvmField val sessionBuilder = SessionBuilder()
}

/**
 * Kind 3: init the pipeline's renderer with the config, then complete the sink (or fail it).
 * Kind 6: stop the stream update and drop its callback. Kind 20: unless stopped, complete the sink with the block's result.
 */
class TaskRunnable(private val a: Any?, private val b: Any?, private val c: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> try {
                (a as RenderPipeline).init(b as OutputConfig)
                (c as ResultSink).set(null)
            } catch (e: RuntimeException) {
                (c as ResultSink).setException(e)
            }
            6 -> {
                (a as AtomicBoolean).set(true)
                (b as StreamConfig).sessionBuilder.removeCallback(c!!)
            }
            else -> if (!(a as AtomicBoolean).get()) {
                try {
                    (b as ResultSink).set((c as Function0<*>)())
                } catch (t: Throwable) {
                    (b as ResultSink).setException(t)
                }
            }
        }
    }
}
