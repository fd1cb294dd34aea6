// Stand-in for CameraX configs, stream specs and encoder profiles (obfuscated names) used by CoreHelper; not the real library.
package B

import android.util.Range
import android.util.Size
import z.s_2

/** Config: options by id. f throws for an absent option, h falls back to the default. */
open class G_2(@JvmField val map: Map<Any, Any?>) {
    fun f(option: Any): Any? = if (map.containsKey(option)) map[option] else throw IllegalArgumentException("Option does not exist: $option")
    fun g(option: Any): Boolean = map.containsKey(option)
    fun h(option: Any, default: Any?): Any? = if (map.containsKey(option)) map[option] else default
}

/** Use case config: p the input format, j the capture type. */
open class B0_2(map: Map<Any, Any?>) : G_2(map) {
    fun p(): Int = f(S_2.f) as Int
    fun j(): D0_2 = f(w) as D0_2

    companion object {
        @JvmField val v: Any = "camerax.core.useCase.surfaceOccupancyPriority"
        @JvmField val w: Any = "camerax.core.useCase.captureType"
        @JvmField val x: Any = "camerax.core.useCase.targetFrameRate"
        @JvmField val y: Any = "camerax.core.useCase.zslDisabled"
    }
}

enum class D0_2 { PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE, IMAGE_ANALYSIS, STREAM_SHARING, METERING_REPEATING }

object Q_2 {
    @JvmField val W: Any = "camerax.core.imageCapture.captureMode"
}

object S_2 {
    @JvmField val f: Any = "camerax.core.imageInput.inputFormat"
    @JvmField val g: Any = "camerax.core.imageInput.inputDynamicRange"
}

/** Surface config: a type (0 PRIV, 1 YUV, 2 JPEG, 3 RAW), b size class (0 VGA, 1 PREVIEW, 2 RECORD, 3 MAXIMUM), c stream use case. */
data class m_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Long = 0L) {
    companion object {
        @JvmStatic
        fun a(cameraMode: Int, format: Int, size: Size, definition: n_2): m_2 {
            val type = when (format) { 35 -> 1; 256 -> 2; 32 -> 3; else -> 0 }
            fun fits(limit: Any?) = limit is Size && size.width * size.height <= limit.width * limit.height
            return m_2(type, if (fits(definition.a)) 0 else if (fits(definition.c)) 1 else if (fits(definition.e)) 2 else 3)
        }
    }
}

/** Surface size definition: a analysis (VGA), c preview, e record size; the rest as CameraX keeps them. */
class n_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)

/** A surface already attached to the camera. */
class a_2(@JvmField val a: m_2, @JvmField val b: Int, @JvmField val c: Size, @JvmField val d: s_2, @JvmField val e: List<D0_2>, @JvmField val f: G_2, @JvmField val g: Range<Int>?)

/** Stream spec; a() a builder whose Z replaces the implementation options d. */
class l_2(@JvmField val resolution: Size, @JvmField val dynamicRange: s_2, @JvmField val frameRateRange: Range<*>, @JvmField val d: G_2) {
    fun a() = Builder(this)

    class Builder(private val spec: l_2) {
        @JvmField var Z: G_2 = spec.d
        fun i() = l_2(spec.resolution, spec.dynamicRange, spec.frameRateRange, Z)
    }

    companion object {
        @JvmField val e: Range<Int> = Range(0, 0)
    }
}

/** Encoder profiles provider: e tells whether a quality has profiles, c returns them. */
interface M_2 {
    fun c(quality: Int): N_2?
    fun e(quality: Int): Boolean
}

/** Encoder profiles: d default duration, a file format, b audio profiles, c video profiles (f_2). */
interface N_2 {
    fun a(): Int
    fun b(): List<*>
    fun c(): List<*>
    fun d(): Int
}

class e_2(private val duration: Int, private val format: Int, private val audio: List<*>, private val video: List<*>) : N_2 {
    override fun a() = format
    override fun b() = audio
    override fun c() = video
    override fun d() = duration

    companion object {
        @JvmStatic fun e(duration: Int, format: Int, audio: List<*>, video: List<*>) = e_2(duration, format, audio, video)
    }
}

/** Video profile: e width, f height. */
class f_2(@JvmField val e: Int, @JvmField val f: Int)
