// Stand-in for CameraX config and camera internals (obfuscated names) used by the camera screens; not the real library.
package B

/** Image output config: h reads an option, y the target rotation. */
interface T_2 {
    fun h(option: Any, default: Any?): Any?
    fun y(default: Int): Int = h(i, default) as Int

    companion object {
        @JvmField val i: Any = "camerax.core.imageOutput.targetRotation"
        @JvmField val j: Any = "camerax.core.imageOutput.appTargetRotation"
        @JvmField val l: Any = "camerax.core.imageOutput.targetResolution"
    }
}

/** Use case config builder. */
interface A0_2

/** Mutable options bundle (n inserts an option). */
open class b0_2 : T_2 {
    @JvmField val map = HashMap<Any, Any?>()
    fun n(option: Any, value: Any?) { map[option] = value }
    override fun h(option: Any, default: Any?): Any? = if (map.containsKey(option)) map[option] else default

    companion object {
        @JvmStatic fun k() = b0_2()
    }
}

/** Camera info: k() tells whether the lens has a flash unit (the back lens, 1, has one). */
class CameraInfo(@JvmField val lensFacing: Int) {
    fun k() = lensFacing == 1
}

class AdapterCameraInfo(@JvmField val b: CameraInfo)

/** Camera control: p turns the torch on or off. */
class CameraControl {
    @JvmField var torch = false
    fun p(on: Boolean) { torch = on }
}

/** A camera opened for one lens. */
class z_2(lensFacing: Int) {
    @JvmField val k0 = AdapterCameraInfo(CameraInfo(lensFacing))
    @JvmField val j0 = CameraControl()
    fun k() = k0.b
    @JvmField val state = StateObservable()
    fun b() = state
}
