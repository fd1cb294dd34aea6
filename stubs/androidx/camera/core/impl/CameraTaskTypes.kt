// Stand-in for CameraX's DeferrableSurface and its SurfaceClosedException; not the real library.
package androidx.camera.core.impl

open class DeferrableSurface {
    class SurfaceClosedException(message: String, @JvmField val deferrableSurface: DeferrableSurface) : Exception(message)
}
