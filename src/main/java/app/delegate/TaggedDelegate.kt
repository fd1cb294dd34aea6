package app.delegate

import actionbar.DialogParams
import actionbar.ToolbarHost

import adapters.CallbackAdapter

import android.app.ProgressDialog
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import binding.ValueBinding

import callbacks.PendingCallback
import callbacks.RegisteredCallback

import checks.Checks

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.internal.ads.Q4_2

import app.core.CoreHelper
import common.LoadError

import compat.CharacteristicsCompat
import compat.DeviceCompatApi28
import compat.DeviceCompatBase
import compat.HandlerRunner
import compat.SessionCompatApi28

import coordinator.ChildParams

import descriptors.Descriptor

import dialog.DialogBuilder

import fragments.FragmentAware

import futures.CompletionCallback
import futures.FutureUtils

import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.ResponseFuture

import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import listeners.LocationUpdateListener

import location.CancelClickListener
import location.GpsSettingsClickListener
import location.LocationFragment

import mediation.AdListenerBridge

import menu.MenuCallback
import menu.MenuModel

import options.OptionsBuilder

import permissions.PermissionUtils

import quirks.CaptureQuirk
import quirks.QuirkRegistry
import quirks.SessionQuirk

import remote.Preconditions
import remote.RemoteProxy
import remote.RemoteRequest
import remote.RemoteService

import remotecall.BinderCall

import remoteclient.ClientImpl
import remoteclient.ServiceProxy

import scopes.Scope
import scopes.ScopeEntry

import signals.SuccessSignal

import storage.EventStoreHelper

import tasks.TaskCanceledListener
import tasks.TaskCompletion
import tasks.TaskSuccessListener

import timing.TimeSource

import viewcompat.InsetsListener
import viewcompat.WindowInsetsHolder

import wrappers.MapDelegateWrapper
import wrappers.ValueSource

import zoom.ZoomHandler

class TaggedDelegate :
    CompletionCallback<Any?>, HttpCallback<Any?>, TaskSuccessListener<Any?>, FragmentAware, ValueSource<Any?>,
    MenuCallback, TaskCanceledListener, InsetsListener, BinderCall<Any?, Any?>, ValueBinding, ZoomHandler,
    SuccessSignal, ReadWriteProperty<Any?, Int>
{
    /** Selects which of the callback behaviours this instance provides. */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    constructor(adapter: AbstractAdViewAdapter, j: AdListenerBridge) {
        kind = 6
        target = j
    }

    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        target = obj
    }

    constructor(callback: RegisteredCallback) {
        kind = 25
        // The callback is checked before it is stored, so a rejected callback never becomes the
        // target.
        Preconditions.check(callback)
        target = callback
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 7, 27 and 28 get a specific target. Every other kind starts with an empty
        // AtomicReference.
        when (kind) {
            7 -> target = ArrayList<Any?>()
            27 -> target = QuirkRegistry.shared.find(CaptureQuirk::class.java)
            28 -> target = QuirkRegistry.shared.find(SessionQuirk::class.java)
            else -> target = AtomicReference<Any?>(null)
        }
    }

    constructor(cameraCaptureSession: CameraCaptureSession, handler: Handler) {
        kind = 20
        // On API 28 and above the wrappers get a null second argument; below 28 the Handler is
        // wrapped in a HandlerRunner.
        target = if (Build.VERSION.SDK_INT >= 28) {
            SessionCompatApi28(cameraCaptureSession, null)
        } else {
            CoreHelper(cameraCaptureSession, HandlerRunner(handler))
        }
    }

    constructor(cameraDeviceImpl: CameraDevice, handler: Handler) {
        kind = 21
        target = if (Build.VERSION.SDK_INT >= 28) {
            DeviceCompatApi28(Objects.requireNonNull(cameraDeviceImpl), null)
        } else {
            DeviceCompatBase(cameraDeviceImpl, HandlerRunner(handler))
        }
    }

    override fun get(): Any? {
        when (kind) {
            15 -> {
                return target
            }
            else -> {
                // For any kind other than 15, target must be another TaggedDelegate wrapping a
                // Context. A new EventStoreHelper is built on every call.
                val context = (target as TaggedDelegate).target as Context
                val flag = EventStoreHelper.VERSION
                return EventStoreHelper(context, "com.google.android.datatransport.events", flag)
            }
        }
    }

    override fun onSuccess(status: Any?) {
        when (kind) {
            0 -> {
                status as InputSlot
                val encoder = target as EncoderSession

                val elapsedValue = TimeSource.now()
                // A buffer that was already submitted or canceled must not get a new timestamp.
                if (status.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                // Timestamps from TimeSource must be non-negative; a negative reading fails here
                // before the buffer is touched.
                Checks.checkArgument(elapsedValue >= 0L)
                status.timestamp = elapsedValue
                // The state is checked again just before end of stream is set, so a buffer
                // terminated after the timestamp was written is never submitted with the end flag.
                if (status.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                status.endOfStream = true
                status.submit()

                // Once the buffer terminates, the follow-up runs through CallbackAdapter kind 25
                // on the encoder's executor, not on the calling thread.
                FutureUtils.addCallback(
                    FutureUtils.wrap(status.terminationFuture),
                    CallbackAdapter(this, 25),
                    encoder.executor
                )
            }

            else -> {
                val location = status as Location?
                val fragment = target as LocationFragment
                // A non-null location is copied into the fragment. A null one starts a new
                // tracking request instead.
                if (location != null) {
                    fragment.latitude = location.latitude
                    fragment.longitude = location.longitude
                    fragment.onLocationUpdated()
                } else {
                    fragment.lm = fragment.requireActivity().getSystemService("location") as LocationManager
                    // If both the GPS and network providers are off, the dialog and toast are
                    // shown and the method returns before tracking starts.
                    if (!fragment.lm.isProviderEnabled("gps")) {
                        if (!fragment.lm.isProviderEnabled("network")) {
                            val manager =
                                fragment.requireActivity().getSystemService("location") as LocationManager
                            var gpsEnabled = false
                            // A provider that throws on the query is treated as disabled.
                            try {
                                gpsEnabled = manager.isProviderEnabled("gps")
                            } catch (e: Exception) {
                            }
                            var networkEnabled = false
                            try {
                                networkEnabled = manager.isProviderEnabled("network")
                            } catch (e: Exception) {
                            }
                            if (!gpsEnabled && !networkEnabled) {
                                val builder = DialogBuilder(fragment.requireContext())
                                val params = builder.params as DialogParams
                                params.title = "GPS is not enabled "
                                params.iconId = android.R.drawable.ic_menu_mylocation
                                params.message = "Please turn on GPS first."
                                val yesListener = GpsSettingsClickListener(fragment)
                                params.positiveText = "Yes"
                                params.positiveListener = yesListener
                                val cancelListener = CancelClickListener()
                                params.negativeText = "Cancle"
                                params.negativeListener = cancelListener
                                builder.create().show()
                            }
                            Toast.makeText(fragment.requireContext(), "GPS off", 0).show()
                            return
                        }
                    }
                    fragment.isTracking = true
                    fragment.progressDialog = ProgressDialog(fragment.requireContext())
                    fragment.progressDialog.setMessage("Please wait while tracing your current location .......")
                    fragment.progressDialog.show()
                    fragment.locationManager =
                        fragment.requireActivity().getSystemService("location") as LocationManager
                    val updateListener = LocationUpdateListener(fragment, 1)
                    // checkPermission returns 0 when a permission is granted. With neither fine
                    // nor coarse location granted, the progress dialog is dismissed and no updates
                    // are requested.
                    if (PermissionUtils.checkPermission(
                            fragment.requireContext(),
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) != 0
                        && PermissionUtils.checkPermission(
                            fragment.requireContext(),
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) != 0
                    ) {
                        fragment.progressDialog.dismiss()
                    } else if (fragment.lm.isProviderEnabled("gps")) {
                        if (PermissionUtils.checkPermission(
                                fragment.requireContext(),
                                "android.permission.ACCESS_FINE_LOCATION"
                            ) == 0
                            || PermissionUtils.checkPermission(
                                fragment.requireContext(),
                                "android.permission.ACCESS_COARSE_LOCATION"
                            ) == 0
                        ) {
                            // Updates come at most every 30000 ms (30 s), or after 10 m of
                            // movement.
                            fragment.locationManager.requestLocationUpdates("gps", 30000L, 10.0f, updateListener)
                        }
                    } else if (fragment.lm.isProviderEnabled("network")) {
                        fragment.locationManager.requestLocationUpdates("network", 30000L, 10.0f, updateListener)
                    }
                }
            }
        }
    }

    override fun accept(client: Any?, completion: Any?) {
        val remoteClient = client as ClientImpl
        val taskCompletion = completion as TaskCompletion
        val signal = remoteClient.getService() as ServiceProxy
        val _data = Parcel.obtain()

        // The interface token has to come first so the remote stub accepts the transaction before
        // it reads the payload.
        _data.writeInterfaceToken(signal.X)

        val request = target as RemoteRequest?
        if (request == null) {
            // The receiver must read the same layout: int 0 means no request follows, and int 1 is
            // followed by the request's own parcel body.
            _data.writeInt(0)
        } else {
            _data.writeInt(1)
            request.writeToParcel(_data, 0)
        }

        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the remote side. The task completes with null right after, which means a
            // null result here is not a reply from the service.
            signal.W.transact(1, _data, null, 1)
        } finally {
            // The parcel comes from a shared pool, so it is recycled in finally and goes back even
            // when transact throws.
            _data.recycle()
        }

        taskCompletion.setResult(null)
    }

    override fun onFailure(p0: Throwable) {
        (target as EncoderSession).handleError(0, "Unable to acquire InputBuffer.", p0)
    }

    override fun onCompleteFuture(futureT: HttpCall<Any?>, error: Throwable) {
        when (kind) {
            1 -> {
                (target as ResponseFuture).completeExceptionally(error)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Any?>).resumeWith(Result.failure(error))
            }
        }
    }

    override fun onResponse(future: HttpCall<Any?>, result: HttpResponse<Any?>) {
        when (kind) {
            1 -> {
                (target as ResponseFuture).complete(result)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Any?>).resumeWith(Result.success(result))
            }
        }
    }

    override fun onCanceled() {
        val l = target as RemoteService
        try {
            val iS2 = l as RemoteProxy
            val _data = iS2.t()
            try {
                // This is a one-way transaction with code 2. The parcel built by t() is recycled
                // whether or not the call fails.
                iS2.W.transact(2, _data, null, 1)
            } finally {
                _data.recycle()
            }
        } catch (e: RemoteException) {
            // The remote side is gone; cancellation is best effort.
        }
    }

    override fun toString(): String {
        when (kind) {
            5 -> {
                return super.toString() + "{fragment=" + this.target + "}"
            }

            23 -> {
                // Kind 23 reports whether the delegated value has been set yet.
                val tStr = if (target != null) "value=$target" else "value not initialized yet"
                return "NotNullProperty($tStr)"
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * @param thisRef 未使用的代理類型.
     * @return 返回 此委派 的對象類型的值
     * @throws IllegalStateException 如果 初始化 之前 取得了 的屬性。
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        if (target == null) {
            // Reading before any setValue throws IllegalStateException naming the property.
            kotlin.error("Property ${property.name} should be initialized before get.")
        }

        return target as Int
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        target = value
    }

    override fun start(inj: Scope, classDesc: Any?, entry: Any?): Any? {
        classDesc as Descriptor
        return (entry as ScopeEntry).bind((target as Scope).resolve(inj), classDesc)
    }

    override fun addOptions(p0: OptionsBuilder) {
    }

    override fun minZoom(): Float {
        return 1f
    }

    override fun maxZoom(): Float {
        val range = (target as CharacteristicsCompat)
            .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        // A missing digital zoom value, or one below 1, is reported as 1, so maxZoom is never
        // below minZoom. For example, 0.5 becomes 1 and 4.0 stays 4.0.
        if (range == null || (range as Float) < 1f) {
            return 1f
        }

        return range
    }

    override fun reset() {
    }

    fun deliver(error: LoadError?) {
        val h = target as Q4_2

        // The error is stored before the pending callbacks fire, so each callback can read it.
        h.V = error
        val content = h.X as LinkedList<*>
        for (pendingCallback in content) {
            (pendingCallback as PendingCallback).fire()
        }

        // The list is cleared after firing so a second deliver does not run the same callbacks
        // twice.
        content.clear()
        h.W = null
    }

    override fun onApplyInsets(
        view: View?,
        insets: WindowInsetsHolder
    ): WindowInsetsHolder {
        val coordinatorLayout = target as CoordinatorLayout
        // The work runs only when the insets differ from the stored ones. Objects.equals also
        // covers the case where nothing is stored yet.
        if (!Objects.equals(coordinatorLayout.l0, insets)) {
            coordinatorLayout.l0 = insets
            val hasTopSystemWindowInsets = insets.topInset() > 0
            coordinatorLayout.m0 = hasTopSystemWindowInsets
            // Drawing is skipped only when there is no top inset and no background to draw.
            coordinatorLayout.setWillNotDraw(!hasTopSystemWindowInsets && coordinatorLayout.background == null)

            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                // Each child that fits system windows and has a behavior hands the insets to that
                // behavior. The scan stops at the first behavior that consumes them.
                for (i in 0..<childCount) {
                    val childAt: View = coordinatorLayout.getChildAt(i)
                    if (childAt.fitsSystemWindows
                        && (childAt.layoutParams as ChildParams).behavior != null
                        && (childAt.layoutParams as ChildParams).behavior!!.onApplyWindowInsets(coordinatorLayout, childAt, insets).impl.isConsumed()
                    ) {
                        break
                    }
                }
            }

            // A layout pass is requested only when the insets changed.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    override fun onMenuItemSelected(
        menu: MenuModel?,
        item: MenuItem?
    ): Boolean {
        when (kind) {
            9 -> {
                return false
            }

            else -> {

                // The toolbar's own handler gets the item first. If it declines, the item goes to
                // the window callback with feature id 0. With no listener the result is false.
                val listener = (target as ActionMenuView).y0

                var callback = false
                run {
                    if (listener != null) {
                        val listToolbar = listener as MapDelegateWrapper
                        val toolbarMapDelegateWrapper = listToolbar.target as Toolbar

                        val prevMenuItem =
                            toolbarMapDelegateWrapper.E0.onItemSelected(item)

                        callback = if (prevMenuItem) {
                            true
                        } else {
                            val toolbarMenuLock = toolbarMapDelegateWrapper.G0
                            if (toolbarMenuLock == null) {
                                false
                            } else {
                                ((toolbarMenuLock as MapDelegateWrapper).target as ToolbarHost)
                                    .windowCallback.delegate.onMenuItemSelected(
                                        0,
                                        item
                                    )
                            }
                        }
                    }
                }

                return callback
            }
        }
    }

    override fun onMenuModeChange(menu: MenuModel?) {
        when (kind) {
            9 -> {
                val host = target as ToolbarHost
                val panelLock = host.decor
                val panelLockMapDelegateWrapper = panelLock.toolbar
                val listener = host.windowCallback

                // An open menu is closed. Otherwise the menu opens only if onPreparePanel accepts
                // it.
                if (panelLockMapDelegateWrapper.isMenuOpen()) {
                    listener.onPanelClosed(108, menu)
                } else if (listener.onPreparePanel(0, null, menu)) {
                    listener.onMenuOpened(108, menu)
                }
            }

            else -> {
                val t0 = (target as ActionMenuView).t0
                // The mode change is forwarded only when a t0 listener is set.
                if (t0 != null) {
                    t0.onMenuModeChange(menu)
                }
            }
        }
    }

    override fun onCaptureResult(p0: TotalCaptureResult) {
    }

    /**
     * The task completes with a null result.
     */
    override fun onSuccess() {
        val n = target as TaskCompletion
        n.setResult(null)
    }
}
