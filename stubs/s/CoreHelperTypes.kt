// Stand-in for CameraX camera2 surface-combination internals (obfuscated names) used by CoreHelper; not the real library.
package s

import B.B0_2
import B.D0_2
import B.G_2
import B.Q_2
import B.a_2
import B.b0_2
import B.m_2
import B.n_2
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.Surface
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import t.u_2
import k.d_2 as DynamicRanges
import u.b_2 as RangeProfiles

/** Dynamic range profiles: a the camera's recommended 10-bit range, b the range of a profile. */
object a0_2 {
    fun a(characteristics: t.n_2): z.s_2? =
        (characteristics.a(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE) as Long?)?.let { b(it) }

    fun b(profile: Long): z.s_2 = when (profile) {
        1L -> z.s_2.d
        2L -> z.s_2(3, 10)
        4L -> z.s_2(4, 10)
        8L -> z.s_2(5, 10)
        else -> z.s_2(6, if (profile <= 128L) 10 else 8)
    }
}

/** Stream use cases: a the capture types each use case serves. */
object g0_2 {
    @JvmField val a: Map<Long, Set<D0_2>> = mapOf(
        1L to setOf(D0_2.PREVIEW, D0_2.IMAGE_ANALYSIS, D0_2.METERING_REPEATING),
        2L to setOf(D0_2.IMAGE_CAPTURE),
        3L to setOf(D0_2.VIDEO_CAPTURE),
        4L to setOf(D0_2.PREVIEW, D0_2.IMAGE_CAPTURE, D0_2.VIDEO_CAPTURE))

    /** Whether the config asks for zero-shutter-lag capture (capture mode 2, ZSL not disabled). */
    fun c(config: G_2, type: D0_2): Boolean =
        type == D0_2.IMAGE_CAPTURE && config.h(B0_2.y, false) != true && config.h(Q_2.W, -1) == 2

    /** Whether the use case can serve the capture type (or, for stream sharing, exactly the shared types). */
    fun b(type: D0_2, useCase: Long, sharedTypes: List<*>): Boolean {
        val types = a[useCase] ?: return false
        if (Build.VERSION.SDK_INT < 33) return false
        return if (type == D0_2.STREAM_SHARING) types.size == sharedTypes.size && types.containsAll(sharedTypes) else types.contains(type)
    }

    /** The options with the stream use case set, or null when they already carry it. */
    fun a(options: G_2, useCase: Long): G_2? {
        if (options.h(r.b_2.Y, null) == useCase) return null
        val bundle = b0_2.k()
        bundle.map.putAll(options.map)
        bundle.n(r.b_2.Y, useCase)
        return r.b_2(bundle, 26)
    }
}

/** Feature settings: a camera mode, b required bit depth. */
class c_2(@JvmField val a: Int, @JvmField val b: Int)

object q_2 {
    fun d(a: String, b: Any?): String = a + b
    fun f(builder: StringBuilder, a: Any?, b: Any?, c: Any?): String = builder.append(a).append(b).append(c).toString()
    fun g(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): StringBuilder = StringBuilder().append(a).append(b).append(c).append(d).append(e)
}

/** Capture callback handing each event to listener on executor. */
class j_2(private val executor: Executor, private val listener: CameraCaptureSession.CaptureCallback) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) =
        executor.execute { listener.onCaptureStarted(session, request, timestamp, frameNumber) }
    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) =
        executor.execute { listener.onCaptureProgressed(session, request, partialResult) }
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) =
        executor.execute { listener.onCaptureCompleted(session, request, result) }
    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) =
        executor.execute { listener.onCaptureFailed(session, request, failure) }
    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) =
        executor.execute { listener.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }
    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) =
        executor.execute { listener.onCaptureSequenceAborted(session, sequenceId) }
    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) =
        executor.execute { listener.onCaptureBufferLost(session, request, target, frameNumber) }
}

/** A repeating-request callback. */
open class x : CameraCaptureSession.CaptureCallback()

/**
 * Supported surface combinations of camera g, worked out from its characteristics i: up to three streams
 * (two at 10 bit), at most one of maximum size; stream use cases when the camera lists them (o).
 */
class j0_2(context: Context, @JvmField val g: String, manager: u_2, @JvmField val quirks: V1.E_2) {
    @JvmField val i: t.n_2 = manager.b(g)
    @JvmField val k: Int = i.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int? ?: 2
    @JvmField val o: Boolean = Build.VERSION.SDK_INT >= 33 &&
            (i.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?)?.isNotEmpty() == true
    @JvmField val s_3 = DisplayInfo(context)
    @JvmField val u = Corrector(v.k_2.a.d(v.m_2::class.java))
    @JvmField val v_3 = Resolver(i, DynamicRanges(RangeProfiles(profiles())))
    // Null until b() runs; platform-typed because CoreHelper reads it unchecked after its own null test.
    @JvmField var q = AtomicReference<n_2>().get()

    class DisplayInfo(private val context: Context) {
        @JvmField var b: Size? = null

        /** The largest display, landscape. */
        fun a(): Size = context.getSystemService(DisplayManager::class.java).displays.map {
            val mode = it.mode
            Size(maxOf(mode.physicalWidth, mode.physicalHeight), minOf(mode.physicalWidth, mode.physicalHeight))
        }.maxByOrNull { it.width * it.height } ?: Size(640, 480)

        /** Preview size: the display, at most 1080p. */
        fun e(): Size {
            val display = b ?: a().also { b = it }
            return if (display.width * display.height > 1920 * 1080) Size(1920, 1080) else display
        }
    }

    class Corrector(@JvmField val W: Any?)

    class Resolver(@JvmField val X: Any?, @JvmField val Y: Any?)

    private fun profiles(): Map<z.s_2, Set<z.s_2>> {
        val profiles = if (Build.VERSION.SDK_INT >= 33) i.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles? else null
        profiles ?: return mapOf(z.s_2.d to setOf(z.s_2.d))
        return profiles.supportedProfiles.associate { p -> a0_2.b(p) to profiles.getProfileCaptureRequestConstraints(p).map { a0_2.b(it) }.toSet() }
    }

    fun b() {
        q = n_2(Size(640, 480), Size(1280, 720), s_3.e(), Size(1920, 1440), Size(1920, 1080), null, null)
    }

    fun i(format: Int): n_2 {
        if (q == null) b()
        return q
    }

    fun a(settings: c_2, configs: List<*>): Boolean =
        configs.size <= (if (settings.b == 10) 2 else 3) && configs.count { (it as m_2).b == 3 } <= 1

    /** The configs with stream use cases (JPEG still capture, record size video, else preview), or null. */
    fun d(settings: c_2, configs: List<*>): List<*>? {
        if (!o || !a(settings, configs)) return null
        return configs.map { val c = it as m_2; c.copy(c = if (c.a == 2) 2L else if (c.b == 2) 3L else 1L) }
    }

    /** Surface configs of attached surfaces then new configs at sizes (priority order), and the frame rate they allow. */
    fun g(cameraMode: Int, attached: List<a_2>, sizes: List<Size>, configs: List<B0_2>, order: List<Int>, maxFrameRate: Int,
          attachedAt: MutableMap<Int, a_2>?, configAt: MutableMap<Int, B0_2>?): Pair<List<m_2>, Int> {
        val surfaces = ArrayList<m_2>()
        var frameRate = maxFrameRate
        for (surface in attached) {
            attachedAt?.put(surfaces.size, surface)
            surfaces.add(surface.a)
        }
        for ((index, size) in sizes.withIndex()) {
            val config = configs[order[index]]
            configAt?.put(surfaces.size, config)
            surfaces.add(m_2.a(cameraMode, config.p(), size, i(config.p())))
            frameRate = h(frameRate, config.p(), size)
        }
        return Pair(surfaces, frameRate)
    }

    /** The frame rate the camera's AE ranges allow, at most current. */
    fun h(current: Int, format: Int, size: Size?): Int {
        val ranges = i.a(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES) as Array<Range<Int>>?
        return minOf(current, ranges?.maxOfOrNull { it.upper } ?: current)
    }

    companion object {
        fun f(range: Range<Int>): Int = range.upper - range.lower + 1

        /** Distance between two disjoint ranges. */
        fun e(first: Range<Int>, second: Range<Int>): Int =
            if (first.lower > second.upper) first.lower - second.upper else second.lower - first.upper
    }
}
