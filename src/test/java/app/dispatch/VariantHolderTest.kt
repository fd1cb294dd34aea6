/*
 * Tests VariantHolder, whose constructor arguments and kind number pick its role. The roles are
 * loader factories, audio defaults, app bar insets, recording and encoder callbacks, surface
 * handoff, web-message sessions, pooled stream copying, parser pooling and preview surface
 * requests. Each test builds a holder with Robolectric views, resolvers and files, then checks the
 * state it leaves on the objects passed in. post fakes a web message, its payload and the reply
 * with invocation handlers, so onPostMessage sees the given JSON string.
 */
package app.dispatch

import android.graphics.Insets
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Range
import android.util.Size
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowInsets
import android.webkit.WebView
import androidx.camera.view.PreviewView
import com.google.android.gms.internal.ads.Hp
import com.google.android.gms.internal.ads.xr
import com.google.android.material.appbar.AppBarLayout
import com.welriren.security.women.safe.women.R
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class VariantHolderTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun loaderFactoriesByKind() {
        // Kind 18 over the asset manager accepts android_asset file uris and strips that prefix to
        // the asset path.
        val asset = VariantHolder(ctx.assets, 18).B(S1.v_2())
        val assetUri = Uri.parse("file:///android_asset/tips/a.txt")
        assertTrue(asset.a(assetUri))
        assertEquals("tips/a.txt", (asset.b(assetUri, 1, 1, null)!!.c as M1.k_2).b)
        // Kind 20 maps a resource id to an android.resource uri read by the registry's kind-22 loader.
        val registry = S1.v_2()
        registry.factories[Uri::class.java to ParcelFileDescriptor::class.java] = VariantHolder(ctx.contentResolver, 22)
        val fetcher = VariantHolder(ctx.resources, 20).B(registry).b(R.drawable.ic_flash_on, 1, 1, null)!!.c as M1.n_2
        assertEquals("android.resource://${ctx.packageName}/drawable/ic_flash_on", fetcher.a.toString())
        // Kind 23 accepts an https string.
        assertTrue(VariantHolder(23).B(registry).a("https://example.com/p.png"))
    }

    @Test
    fun audioSettingsUseFallbacksOnlyWhenUnspecified() {
        // With nothing specified, the fallbacks give (5, 44100, 1, 2). Specified values override
        // them, and 16000 is the upper end of the given range.
        assertEquals(Q.AudioSettings(5, 44100, 1, 2), VariantHolder(Q.a_2(), 0).get())
        assertEquals(Q.AudioSettings(1, 16000, 2, 4), VariantHolder(Q.a_2(1, 4, Range(8000, 16000), 2), 0).get())
    }

    @Test
    fun insetsKeptOnlyWhenFittingSystemWindows() {
        val bar = AppBarLayout(ctx).apply { fitsSystemWindows = true; s0 = ColorDrawable(0) }
        val holder = VariantHolder(bar, 0)
        val insets = D0.E0_2(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build())
        // While the bar fits system windows, the insets are returned, stored in e0, and the bar
        // draws.
        assertSame(insets, holder.g(bar, insets))
        assertSame(insets, bar.e0)
        assertFalse(bar.willNotDraw())
        bar.fitsSystemWindows = false
        // Without fitsSystemWindows, the same insets are still returned, but e0 is cleared and
        // drawing is off.
        assertSame(insets, holder.g(bar, insets))
        assertNull(bar.e0)
        assertTrue(bar.willNotDraw())
    }

    @Test
    fun failureEndsRecordingOrReportsEncoderError() {
        val rec = Q.C_2().apply { n = Any() }
        val recorder = VariantHolder(rec, 15)
        // Kind 15 with only n set records error 8, and with y also set records 6. A third failure
        // throws IllegalStateException.
        recorder.onFailure(Exception())
        assertEquals(8, rec.error)
        rec.n = Any(); rec.y = Any()
        recorder.onFailure(Exception())
        assertEquals(6, rec.error)
        assertThrows(IllegalStateException::class.java) { recorder.onFailure(Exception()) }

        val encoder = X.A_2()
        val holder = VariantHolder(X.r_2(encoder, 0), 0)
        // A plain exception gives encoder error code 0; a CodecException gives 1.
        holder.onFailure(RuntimeException("x"))
        assertEquals(0, encoder.errorCode)
        holder.onFailure(ReflectionHelpers.callConstructor(MediaCodec.CodecException::class.java,
            ClassParameter.from(Int::class.java, 1), ClassParameter.from(Int::class.java, 0), ClassParameter.from(String::class.java, "c")))
        assertEquals(1, encoder.errorCode)
    }

    @Test
    fun successHandsSurfaceOnUntilReleasedAndEndsRecording() {
        val node = L.i_2(Executor { it.run() })
        val holder = VariantHolder(k3.e_2(node), 11)
        val out = L.p_2()
        // While Z is false, a new output joins the node and stays open. Once Z is set, outputs are
        // closed and not added.
        holder.onSuccess(out)
        assertTrue(out in node.a)
        assertFalse(out.closed)
        node.Z.set(true)
        val late = L.p_2()
        holder.onSuccess(late)
        assertTrue(late.closed)
        assertFalse(late in node.a)

        // An empty success list records O_3 as the error, here 3.
        val rec = Q.C_2().apply { n = Any(); O_3 = 3 }
        VariantHolder(rec, 15).onSuccess(listOf<Any>())
        assertEquals(3, rec.error)
    }

    private fun post(holder: VariantHolder, json: String) {
        // The payload reports type 0 with the JSON as data. The message has no ports, and the
        // reply handler runs the callable it receives at once.
        val payload = InvocationHandler { _, m, _ -> if (m.name == "getType") 0 else json }
        val message = InvocationHandler { _, m, _ ->
            when (m.name) { "getPorts" -> arrayOf<InvocationHandler>(); "getMessagePayload" -> payload; else -> json }
        }
        val reply = InvocationHandler { _, _, args -> (args[0] as Callable<*>).call() }
        holder.onPostMessage(WebView(ctx), message, Uri.EMPTY, true, reply)
    }

    @Test
    fun jsMessagesStartAndFinishSessions() {
        val registry = G2.n_2()
        val holder = VariantHolder(Hp(registry), 0)
        post(holder, """{"method":"startSession","data":{"adSessionId":"s1"}}""")
        // startSession registered an xr under "s1". finishSession then marks it finished and
        // removes it.
        val session = registry.Z["s1"] as xr
        assertFalse(session.finished)
        post(holder, """{"method":"finishSession","data":{"adSessionId":"s1"}}""")
        assertTrue(session.finished)
        assertTrue(registry.Z.isEmpty())
        // Malformed JSON is logged under "Ads" rather than thrown.
        post(holder, "{bad")
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg == "Error parsing JS message in JavaScriptSessionService." })
    }

    @Test
    fun streamCopiedInPooledChunks() {
        val pool = P1.f_2()
        val buffer = ByteArray(65536)
        pool.g(buffer)
        val data = ByteArray(150_000) { it.toByte() }
        val used = ArrayList<ByteArray>()
        val input = object : ByteArrayInputStream(data) {
            override fun read(b: ByteArray) = super.read(b).also { used.add(b) }
        }
        val file = File(ctx.cacheDir, "copy")
        val holder = VariantHolder(pool, 0)
        assertTrue(holder.n(input, file, L1.g_2()))
        assertArrayEquals(data, file.readBytes())
        // 150000 bytes take reads of 65536, 65536 and 18928, then one that returns -1, so four
        // calls. Every call uses the pooled buffer, which is back in the pool afterwards.
        assertEquals(4, used.size)
        assertTrue(used.all { it === buffer })
        assertEquals(listOf(buffer), pool.pool)

        val failing = object : InputStream() { override fun read(): Int = throw IOException() }
        // A read error makes the copy return false, and the buffer still returns to the pool only
        // once.
        assertFalse(holder.n(failing, file, L1.g_2()))
        assertEquals(listOf(buffer), pool.pool)
    }

    @Test
    fun releaseClearsParserIntoPool() {
        // Kind 28 pools parsers. Release nulls b and c and queues the parser in payload.
        val pool = VariantHolder(28)
        val parser = K1.c_2().apply { b = 1; c = 2 }
        pool.release(parser)
        assertNull(parser.b)
        assertNull(parser.c)
        assertSame(parser, (pool.payload as java.util.ArrayDeque<*>).poll())
    }

    @Test
    fun surfaceRequestPicksImplementationOnMainThread() {
        val looper = shadowOf(Looper.getMainLooper())
        val view = PreviewView(ctx)
        val holder = VariantHolder(view, 0)
        val camera = B.z_2(0)
        val request = z.a0_2(camera, Size(640, 480))
        // With V at 0, the request gets an s_2 implementation backed by a SurfaceView. The
        // camera's k() value is stored, the crop covers the full 640x480 and c0 reports 0.
        holder.a(request)
        looper.idle()
        assertTrue(view.W is a0.s_2)
        assertTrue(view.getChildAt(0) is SurfaceView)
        assertSame(camera.k(), view.f0)
        assertEquals(Rect(0, 0, 640, 480), view.a0_3.a)
        assertTrue(view.a0_3.b)
        assertEquals(0, view.c0.d())
        view.V = 1
        // V at 1 switches to a TextureView-backed p_2. A repeat request under the same setting
        // keeps that instance.
        holder.a(request)
        val texture = view.W
        assertTrue(texture is a0.p_2 && view.getChildAt(0) is TextureView)
        holder.a(request)
        assertSame(texture, view.W)
        // Off the main thread the request is reposted there.
        view.V = 0
        Thread { holder.a(request) }.apply { start(); join() }
        // Nothing changes until the main looper runs. Then V, now 0, brings back an s_2
        // implementation.
        assertSame(texture, view.W)
        looper.idle()
        assertTrue(view.W is a0.s_2)
    }
}
