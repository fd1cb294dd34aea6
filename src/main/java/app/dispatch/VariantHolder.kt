/*
 * Packs many unrelated callback roles into one class: an integer kind fixed at construction picks
 * how each interface method behaves, and payload holds the object that role works on. Constructors
 * either take kind and payload directly or set both from one typed argument, and the Int-only
 * constructor seeds payload with a default container. Methods cast payload to the type their role
 * expects, so calling a method on an instance built for another kind throws at that cast. Only
 * onFailure, onSuccess, B and toString branch on kind; the others assume the caller picked the
 * right instance.
 */
package app.dispatch

import B.K_2

import D0.E0_2
import D0.y_2

import S1.B_2
import S1.C_2
import S1.q_2
import S1.v_2

import app.camera.DeferredTask
import app.camera.HomeMenuListener
import app.config.ShareConfig

import X.A_2
import X.r_2

import a0.s_2

import android.content.ClipData
import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.camera.core.ProcessingException
import androidx.camera.view.PreviewView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.WorkDatabase

import com.google.android.gms.internal.ads.Hp
import com.google.android.gms.internal.ads.JA
import com.google.android.gms.internal.ads.Lc
import com.google.android.gms.internal.ads.uv
import com.google.android.gms.internal.ads.xr
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.welriren.security.women.safe.women.CustomCameraActivity
import com.welriren.security.women.safe.women.HomeActivity
import com.welriren.security.women.safe.women.LocationViewAct
import com.welriren.security.women.safe.women.NearByPlaceActivity
import com.welriren.security.women.safe.women.SettingActivity
import com.welriren.security.women.safe.women.TipsActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import v1.F_2

import z.Q_2
import z.a0_2

/**
 * Multi-role adapter: [kind] selects the behaviour and [payload] holds the target of that role.
 */
class VariantHolder : WebMessageListenerBoundaryInterface, y_2, D0.f_2, F3.a_2, G.a_2, G.c_2, uv, k.j_2,
    q_2, S1.a_2, L1.b_2, B_2, C0.d_2, Y5.e_2, Q_2 {
    /**
     * Never changes after construction; the when blocks in B, onFailure, onSuccess and toString
     * branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Nullable and untyped; the (kind, flag) constructor leaves it null, so any method that casts
     * it on such an instance fails.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The flag argument is ignored, and payload stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores payload as given, with no check that its type fits what kind expects.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Picks a default payload from kind. For example, VariantHolder(23) holds a VariantHolder(19),
     * whose own payload is S1.m_2(3, 500L); kind 28 gets the empty ArrayDeque that release fills,
     * and every other kind gets an empty HashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                this.payload = S1.m_2(3, 500L)
            }
            23 -> {
                this.payload = VariantHolder(19)
            }
            28 -> {
                this.payload = ArrayDeque<Any?>(0)
            }
            else -> {
                this.payload = HashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 2 is the role read by toString and by the e, j, b and i accessors.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 2
        this.payload = contentInfo
    }

    /**
     * Kind 8: deliverResponse runs its work through the I1.d_2 built here around the handler.
     */
    constructor(handler: Handler) {
        this.kind = 8
        this.payload = I1.d_2(handler, 0)
    }

    constructor(database: WorkDatabase) {
        this.kind = 4
        this.payload = database
    }

    constructor(view: TextView) {
        this.kind = 12
        this.payload = O0.g_2(view)
    }

    /**
     * The drawerLayout argument is not stored; only holder becomes payload.
     */
    constructor(drawerLayout: DrawerLayout, holder: Y4.a_2) {
        this.kind = 26
        this.payload = holder
    }


    /**
     * Kind 18 builds from the AssetManager payload plus this, kind 20 asks the registry for a Uri
     * to ParcelFileDescriptor loader and pairs it with the Resources payload, and kind 22 wraps
     * this. Any other kind treats payload as a nested VariantHolder, which matches what the kind
     * 23 constructor stores.
     */
    override fun B(registry: v_2): S1.p_2 {
        when (this.kind) {
            18 -> return S1.b_2(0, (this.payload as AssetManager), this)
            20 -> {
                val loader = registry.a(Uri::class.java, ParcelFileDescriptor::class.java)
                return S1.b_2((this.payload as Resources), loader)
            }
            22 -> return C_2(this)

        }
        return T1.a_2((this.payload as VariantHolder))
    }

    /**
     * Resolves audio settings from the spec in payload. The channel count and the sample rate each
     * fall back to a fixed value when the spec leaves them unset, and both choices are logged.
     */
    override fun get(): Any? {
        val audioSpec = this.payload as Q.a_2
        val source = F_2.f(audioSpec)
        val audioFormat = F_2.g(audioSpec)
        var channelCount = audioSpec.e
        // A count of -1 means unset. For example, a spec with e == -1 yields one channel and the
        // "fallback" log line.
        if (channelCount == -1) {
            a.a_2.n("DefAudioResolver", "Using fallback AUDIO channel count: 1")
            channelCount = 1
        } else {
            a.a_2.n("DefAudioResolver", "Using supplied AUDIO channel count: $channelCount")
        }
        val fallbackRange = Q.a_2.g
        val sampleRateRange = audioSpec.d
        val sampleRate: Int
        // Equality with the shared range Q.a_2.g marks the rate as unset, giving 44100 Hz. Any
        // other range passes the range, the channel count, the format and the range's upper bound
        // to F_2.i.
        if (fallbackRange == sampleRateRange) {
            a.a_2.n("DefAudioResolver", "Using fallback AUDIO sample rate: 44100Hz")
            sampleRate = 44100
        } else {
            sampleRate = F_2.i(sampleRateRange, channelCount, audioFormat, sampleRateRange.upper)
            a.a_2.n("DefAudioResolver", "Using AUDIO sample rate resolved from AudioSpec: " + sampleRate + "Hz")
        }
        val settingsBuilder = Lc(4)
        // All four fields are first set to -1 and then overwritten, so each ends up holding the
        // resolved value.
        settingsBuilder.W = -1
        settingsBuilder.X = -1
        settingsBuilder.Y = -1
        settingsBuilder.Z = -1
        settingsBuilder.W = source
        settingsBuilder.Z = audioFormat
        settingsBuilder.Y = channelCount
        settingsBuilder.X = sampleRate
        return settingsBuilder.j()
    }

    /**
     * Stores the incoming insets only when the layout fits system windows, and null otherwise.
     * Redraw flags and layout change only when that stored value differs. The incoming insets are
     * always returned unchanged.
     */
    override fun g(view: View, windowInsetsCompat: E0_2): E0_2 {
        val layout = this.payload as AppBarLayout
        val newInsets: E0_2? = if (layout.fitsSystemWindows) windowInsetsCompat else null
        if (!Objects.equals(layout.e0, newInsets)) {
            layout.e0 = newInsets
            // Drawing stays disabled unless s0 is set and topInset is positive.
            layout.setWillNotDraw(!(layout.s0 != null && layout.topInset > 0))
            layout.requestLayout()
        }
        return windowInsetsCompat
    }


    /**
     * Kind 11 only logs. Kind 15 checks that a recording is in progress and then moves the
     * recorder to a state chosen by y. Every other kind reports to the A_2 held by the r_2
     * payload, with code 1 for MediaCodec.CodecException and 0 for any other throwable.
     */
    override fun onFailure(throwable: Throwable) {
        when (this.kind) {
            11 -> {
                a.a_2.L(
                    "SurfaceProcessorNode",
                    "Downstream node failed to provide Surface.",
                    throwable
                )
            }
            15 -> {
                val recorder = this.payload as Q.C_2
                O.e_2.i(
                    "In-progress recording shouldn't be null",
                    recorder.n != null
                )
                Objects.requireNonNull(recorder.n)
                a.a_2.n("Recorder", "Encodings end with error: $throwable")
                // For example, with recorder.y null the recorder receives 8, and otherwise 6.
                recorder.h(if (recorder.y == null) 8 else 6)
            }
            else -> if (throwable is MediaCodec.CodecException) {
                ((this.payload as r_2).W as A_2).b(
                    1,
                    throwable.message,
                    throwable
                )
            } else {
                ((this.payload as r_2).W as A_2).b(
                    0,
                    throwable.message,
                    throwable
                )
            }
        }
    }

    /**
     * Kind 11 forwards the produced SurfaceOutput to the node, and kind 15 ends encoding
     * successfully. Any other kind ignores the result.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            11 -> {
                val surfaceOutput = result as L.p_2
                try {
                    val node = (payload as k3.e_2).W as L.i_2
                    // When node.Z reports true, the output is closed here rather than forwarded,
                    // so it is not left open.
                    if (node.Z.get()) {
                        surfaceOutput.close()
                    } else {
                        node.b(A.n_2(16, node, surfaceOutput), A.v_2(surfaceOutput, 8))
                    }
                } catch (e: ProcessingException) {
                    // A ProcessingException from node.b is logged and swallowed, so the future's
                    // success path never throws.
                    a.a_2.p(
                        "SurfaceProcessorNode",
                        "Failed to send SurfaceOutput to SurfaceProcessor."
                        , e
                    )
                }
            }

            15 -> {

                val encodingState = result as List<*>?
                a.a_2.n("Recorder", "Encodings end successfully.")
                // The result list is not consulted; the recorder moves to whatever state O_3
                // currently holds.
                val recorder = this.payload as Q.C_2
                recorder.h(recorder.O_3)


            }

        }


    }

    /**
     * Reads through i(), so it works only on kind 2 instances whose payload is a ContentInfo.
     */
    override fun e(): Int {
        return i().flags
    }

    override fun j(): Int {
        return i().source
    }

    override fun b(): ClipData {
        return i().clip
    }

    /**
     * Returns payload as a reflection Type; a payload of any other type throws at the cast.
     */
    override fun d(): Type {
        return this.payload as Type
    }

    override fun i(): ContentInfo {
        return this.payload as ContentInfo
    }

    /**
     * Turns an incoming web message into session start or finish calls on the Hp payload. The
     * message text comes from the typed payload when n_2.a.b() is true and from the plain data
     * string otherwise. Only a string message is accepted; its JSON must have a "method" and a
     * "data.adSessionId". A missing key or bad JSON is logged, not thrown.
     */
    override fun onPostMessage(webView: WebView, messageObject: InvocationHandler, callbackReplyRef: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val webMessage = S5.b_2.c(WebMessageBoundaryInterface::class.java, messageObject) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        val portAdapters = arrayOfNulls<r_2>(ports.size)
        for (index in ports.indices) {
            // Each port is wrapped in a fresh r_2 of kind 24 whose W holds the port's boundary
            // interface.
            val portAdapter = r_2(24, false)
            portAdapter.W = S5.b_2.c(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
            portAdapters[index] = portAdapter
        }
        val messageData: A0.j_2?
        if (n_2.a.b()) {
            val messagePayload = S5.b_2.c(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = messagePayload.type
            // Type 0 is a string payload and type 1 an array buffer. Any other type leaves
            // messageData null, and the message is dropped.
            if (type != 0) {
                if (type != 1) {
                    messageData = null
                } else {
                    val asArrayBuffer = messagePayload.asArrayBuffer
                    messageData = A0.j_2()
                    Objects.requireNonNull(asArrayBuffer)
                    messageData.W = null
                    // Marks the data as an ArrayBuffer, so the accessor check below throws for it.
                    messageData.V = 1
                }
            } else {
                messageData = A0.j_2(messagePayload.asString)
            }
        } else {
            messageData = A0.j_2(webMessage.data)
        }
        if (messageData != null) {
            val replyBoundary = S5.b_2.c(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val replyPeer = replyBoundary.getOrCreatePeer(F.d_2(replyBoundary, 5)) as i_2
            val sessionService = this.payload as Hp
            val accessorType = messageData.V
            // Any non-string accessor throws. For example, V == 1 produces "Wrong data accessor
            // type detected. ArrayBuffer expected, but got String".
            if (accessorType != 0) {
                val errorMessage = s.q_2.f(
                    StringBuilder("Wrong data accessor type detected. "),
                    if (accessorType != 0) (if (accessorType != 1) "Unknown" else "ArrayBuffer") else "String",
                    " expected, but got ",
                    "String"
                )
                throw IllegalStateException(errorMessage)
            }
            val json = messageData.W as String
            try {
                val jsonObject = JSONObject(json)
                val method = jsonObject.getString("method")
                val adSessionId = jsonObject.getJSONObject("data").getString("adSessionId")
                val isStart = method == "startSession"
                val sessionRegistry = sessionService.W as G2.n_2
                // Any method other than "startSession" or "finishSession" returns without effect.
                if (!isStart) {
                    if (method != "finishSession") {
                        return
                    }
                    val sessions = sessionRegistry.Z
                    // An unknown id is ignored. A known session has a() called before it is
                    // removed from the map.
                    val session = sessions[adSessionId] as xr?
                    if (session != null) {
                        session.a()
                        sessions.remove(adSessionId)
                    }
                    return
                }
                G2.n_2.D(sessionRegistry, adSessionId)
            } catch (e: JSONException) {
                JA.l("Error parsing JS message in JavaScriptSessionService.", e)
            }
        }
    }

    /**
     * Builds the future from target, registers an L4.c_2 callback on target, and returns the
     * future before it completes.
     */
    override fun c(target: Y5.t_2): Any? {
        val commandFuture = Y5.g_2(target)
        target.c(L4.c_2(commandFuture, 22))
        return commandFuture
    }

    /**
     * Delegates to the payload's apply and passes the result to G.g_2.e.
     */
    override fun apply(o: Any?): ListenableFuture<*> {
        return G.g_2.e((this.payload as o.a_2).apply(o))
    }

    /**
     * Advertises exactly these two feature names to the boundary.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * The request is marked delivered and tagged before the response is posted to the I1.d_2
     * executor from the Handler constructor.
     */
    fun deliverResponse(request: I1.k_2, response: I1.o_2, callback: G.f_2) {
        request.markDelivered()
        request.addMarker("post-response")
        (this.payload as I1.d_2).execute(A0.o_2(request, response, callback, 3, false))
    }

    override fun f(assetManager: AssetManager, assetPath: String): M1.e_2 {
        return M1.k_2(assetManager, assetPath, 1)
    }

    /**
     * Reads the ContentResolver from payload, so it needs an instance built with one.
     */
    override fun m(uri: Uri): M1.e_2 {
        return M1.n_2(1, uri, this.payload as ContentResolver)
    }

    /**
     * Copies the InputStream to the file through a pooled 64 KiB buffer. It returns true at end of
     * stream and false on any IOException, which is logged only when DEBUG logging is enabled for
     * the tag. The input stream is not closed here.
     */
    override fun n(data: Any?, file: File, options: L1.g_2): Boolean {
        val stream = data as InputStream
        val byteArrayPool = this.payload as P1.f_2
        val byteArray = byteArrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var outStream: OutputStream? = null
        try {
            try {
                outStream = FileOutputStream(file)
                while (true) {
                    val read = stream.read(byteArray)
                    if (read != -1) {
                        outStream.write(byteArray, 0, read)
                    } else {
                        // Closing before returning true means a failing close lands in the catch
                        // and yields false instead of a silent success.
                        outStream.close()
                        return true
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                    Log.d(
                        "StreamEncoder", "Failed to encode data onto the OutputStream"
                        , e
                    )
                }
                return false
            }
        } finally {
            try {
                // Runs on every exit, so after a successful copy the stream is closed a second
                // time; any IOException from that is ignored.
                outStream?.close()
            } catch (ignored: IOException) {
            }
            // The buffer goes back to the pool on every exit, including exceptions other than
            // IOException.
            byteArrayPool.g(byteArray)

        }
    }

    /**
     * Synchronized on this instance; it clears the parser's b and c before queuing it in the kind
     * 28 deque, which is unbounded, so offer always adds.
     */
    @Synchronized
    fun release(parser: K1.c_2) {
        parser.b = null
        parser.c = null
        @Suppress("UNCHECKED_CAST")
        (this.payload as ArrayDeque<Any?>).offer(parser)
    }

    /**
     * Only kind 2 has its own text, wrapping the ContentInfo's string; every other kind uses
     * Object.toString.
     */
    override fun toString(): String {
        when (this.kind) {
            2 -> return "ContentInfoCompat{" + (this.payload as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Requests through the payload's Z2 with its X, the "BANNER" format, zero, an empty Bundle and
     * nulls elsewhere, then returns b.zzb() of the result.
     */
    override fun zza(): ListenableFuture<*> {
        val adRequester = this.payload as Q2.j_2
        return adRequester.Z2(
            adRequester.X, null
            ,
            "BANNER", null,
            null, 0, null,
            Bundle(), null
        ).b.zzb()
    }

    /**
     * Does nothing unless the NavigationView's h0 is set. Otherwise it launches the screen, share
     * chooser or email chooser tied to the item id and closes the drawer. It always returns false.
     */
    override fun h(menu: k.l_2, item: MenuItem): Boolean {
        val handler = (this.payload as NavigationView).h0
        if (handler != null) {
            val home: HomeActivity = (handler as HomeMenuListener).activity
            // The ids are tested by separate ifs; this one opens LocationViewAct with the extra
            // "go" set to 1.
            if (item.itemId == 2131427721) {
                home.startActivity(
                    Intent(
                        home,
                        LocationViewAct::class.java
                    ).putExtra("go", 1)
                )
            }
            if (item.itemId == 2131427722) {
                home.startActivity(Intent(home, NearByPlaceActivity::class.java))
            }
            if (item.itemId == 2131427723) {
                home.startActivity(Intent(home, SettingActivity::class.java))
            }
            if (item.itemId == 2131427725) {
                home.startActivity(Intent(home, CustomCameraActivity::class.java))
            }
            if (item.itemId == 2131427724) {
                home.startActivity(Intent(home, TipsActivity::class.java))
            }
            // Builds a text/plain SEND intent with a fixed subject and ShareConfig.shareText,
            // shown through a chooser.
            if (item.itemId == 2131427729) {
                val sendIntent = Intent("android.intent.action.SEND")
                sendIntent.setType("text/plain")
                sendIntent.putExtra(
                    "android.intent.extra.SUBJECT",
                    "Install now"
                )
                sendIntent.putExtra(
                    "android.intent.extra.TEXT",
                    ShareConfig.shareText
                )
                val shareIntent = Intent.createChooser(sendIntent, "Share via")
                home.startActivity(shareIntent)
            }
            // Builds an email SEND intent with a preset recipient, subject and body; the
            // "message/rfc822" type limits the chooser to mail handlers.
            if (item.itemId == 2131427728) {
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Write Subject")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Type message here")
                emailIntent.type = "message/rfc822"
                home.startActivity(Intent.createChooser(emailIntent, "Select Email for message :"))
            }
            // The drawer closes after any item, even one that matches no id.
            home.drawer.d()
        }

        return false
    }


    /**
     * Left empty, so this callback has no effect.
     */
    override fun k(menu: k.l_2) {
    }

    /**
     * Off the main thread, it reposts itself as a DeferredTask on the context's executor and
     * returns. On the main thread, it records the camera's k() value, registers a K_2 kind 3
     * callback on the request, ensures a fitting implementation, and hands the request to that
     * implementation with a stream observer.
     */
    override fun a(surfaceRequest: a0_2) {
        val onMainThread = t3.b_2.g()
        val previewView = this.payload as PreviewView
        if (!onMainThread) {
            r0.d_2.c(previewView.context).execute(DeferredTask(11, this
                , surfaceRequest))
            return
        }
        a.a_2.n(
            "PreviewView", "Surface requested by Preview."
        )
        val camera = surfaceRequest.e
        previewView.f0 = camera.k()
        surfaceRequest.c(
            r0.d_2.c(previewView.context),
            K_2(
                this,
                camera, surfaceRequest, 3
            )
        )
        val currentImplementation = previewView.W
        val mode = previewView.V
        // The existing implementation is kept only when it is an a0.p_2 and PreviewView.b returns
        // false; otherwise a new one is built.
        if (currentImplementation !is a0.p_2
            || PreviewView.b(surfaceRequest, mode)
        ) {
            val useSurfaceView = PreviewView.b(surfaceRequest, previewView.V)
            val transform = previewView.a0_3
            val implementation: a0.j_2
            if (useSurfaceView) {
                val surfaceImplementation = s_2(previewView, transform)
                implementation = surfaceImplementation
                // The s_2 instance starts with i set to false and an empty AtomicReference in k.
                surfaceImplementation.i = false
                surfaceImplementation.k = AtomicReference()
            } else {
                implementation = a0.p_2(previewView, transform)
            }
            previewView.W = implementation
        }
        // The observer is stored in d0 and registered with camera.b() before the request reaches
        // the implementation through W.e with a K_2 kind 4 callback.
        val streamObserver = a0.c_2(camera.k(), previewView.c0, previewView.W)
        previewView.d0.set(streamObserver)
        camera.b().g(r0.d_2.c(previewView.context), streamObserver)
        previewView.W.e(
            surfaceRequest,
            K_2(
                this,
                streamObserver, camera, 4
            )
        )

    }

}
