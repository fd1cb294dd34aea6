// Stand-in for CameraX internals (CameraX, DynamicRange, ImageReaderProxy, SurfaceRequest); a plain camera stand-in, not the real library.
package core

import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture
import session.Source
import java.util.concurrent.Executor
import java.util.function.Consumer

class CameraRuntime(@JvmField val executor: Executor, @JvmField val initializeFuture: ListenableFuture<*>)

class OutputConfig

class SourceProxy : Source

/** The first surface provided is kept (result code 0); later ones are refused (code 3, already provided). */
class SurfaceRequestHandle {
    @JvmField var surface: Surface? = null

    fun provideSurface(surface: Surface, executor: Executor, listener: Consumer<Any?>) {
        val first = this.surface == null
        if (first) this.surface = surface
        executor.execute { listener.accept(Result(if (first) 0 else 3, surface)) }
    }

    data class Result(val code: Int, val surface: Surface)
}
