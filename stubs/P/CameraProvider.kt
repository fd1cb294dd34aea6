// Stand-in for CameraX's lifecycle camera provider (obfuscated names); binding always succeeds. Not the real library.
package P

import B.z_2
import android.content.Context
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import z.UseCase

class LifecycleCamera(@JvmField val X: z_2)

class e_2 private constructor() {
    private val bound = ArrayList<UseCase>()

    /** Opens the camera for the lens (1 back, 0 front) and binds the use cases to it. */
    fun bindToLifecycle(owner: Any, lensFacing: Int, vararg useCases: UseCase): LifecycleCamera {
        val camera = z_2(lensFacing)
        useCases.forEach { it.camera = camera; bound.add(it) }
        return LifecycleCamera(camera)
    }

    fun unbindAll() {
        bound.forEach { it.camera = null }
        bound.clear()
    }

    companion object {
        private val instance = e_2()
        @JvmStatic fun b(context: Context): ListenableFuture<e_2> = Futures.immediateFuture(instance)
    }
}
