// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl and the no-op rejection fallback of executeSafely; not the real library.
package capture

open class CaptureSessionBase

/** Kind 0: nothing to do when the GL executor rejects a task. */
class RejectionHandler(@JvmField val kind: Int) : Runnable {
    override fun run() {}
}
