/*
 * Routes many unrelated callbacks through one object. It holds an integer kind and a single
 * untyped target, and each interface method casts the target to the type that kind expects. The
 * constructors are the only place that pick kind and target, so a method called on an instance
 * built for another kind fails with a ClassCastException. The callbacks cover encoder buffer
 * submission, location lookup, binder calls, HTTP results, menu and window-inset dispatch, camera
 * zoom limits and a not-null Int property. Several methods ignore kind altogether and assume their
 * own target type.
 */
package app.delegate

import actionbar.ToolbarHost

import adapters.CallbackAdapter

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import binding.ValueBinding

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

import app.permissions.PermissionUtils

import quirks.CaptureQuirk
import quirks.QuirkRegistry
import quirks.SessionQuirk

import remote.Preconditions
import remote.RemoteProxy
import remote.RemoteRequest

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

/**
 * Each instance is meant to serve one role: the kind chosen at construction decides which of these
 * interface methods give meaningful results.
 */
class TaggedDelegate :
    CompletionCallback<Any?>, HttpCallback<Any?>, TaskSuccessListener<Any?>, FragmentAware, ValueSource<Any?>,
    MenuCallback, TaskCanceledListener, InsetsListener, BinderCall<Any?, Any?>, ValueBinding, ZoomHandler,
    SuccessSignal, ReadWriteProperty<Any?, Int>
{
    /** Selects which of the callback behaviours this instance provides. */
    @JvmField
    val kind: Int

    /**
     * Shared state for every branch. Depending on kind it holds a listener, a camera wrapper, a
     * list, an AtomicReference, a boxed Int or another TaggedDelegate, and it stays null when no
     * constructor assigns it.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag argument is not stored, and target is left null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Fixes kind at 6 and keeps only the listener; the adapter argument is not retained.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: AdListenerBridge) {
        kind = 6
        target = listener
    }

    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        target = obj
    }

    /**
     * The callback goes through Preconditions.check before it is stored, so a rejected callback
     * never reaches target.
     */
    constructor(callback: RegisteredCallback) {
        kind = 25
        Preconditions.check(callback)
        target = callback
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind picks the initial target: 7 gives an empty ArrayList, 27 and 28 look up the shared
        // QuirkRegistry for a quirk class, and any other kind, for example 3, gets an
        // AtomicReference that starts at null.
        when (kind) {
            7 -> target = ArrayList<Any?>()
            27 -> target = QuirkRegistry.shared.find(CaptureQuirk::class.java)
            28 -> target = QuirkRegistry.shared.find(SessionQuirk::class.java)
            else -> target = AtomicReference<Any?>(null)
        }
    }

    constructor(cameraCaptureSession: CameraCaptureSession, handler: Handler) {
        kind = 20
        // On Android P (API 28) or later the session is wrapped with a null second argument.
        // Earlier versions wrap the given Handler in a HandlerRunner and pass that instead.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SessionCompatApi28(cameraCaptureSession, null)
        } else {
            CoreHelper(cameraCaptureSession, HandlerRunner(handler))
        }
    }

    constructor(cameraDevice: CameraDevice, handler: Handler) {
        kind = 21
        // Same version split as the session constructor, applied to a CameraDevice under kind 21.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DeviceCompatApi28(cameraDevice, null)
        } else {
            DeviceCompatBase(cameraDevice, HandlerRunner(handler))
        }
    }

    override fun get(): Any? {
        // Kind 15 returns the target unchanged. Every other kind expects target to be another
        // TaggedDelegate whose own target is a Context, and it builds a new EventStoreHelper on
        // each call.
        when (kind) {
            15 -> {
                return target
            }
            else -> {
                val context = (target as TaggedDelegate).target as Context
                return EventStoreHelper(context, "com.google.android.datatransport.events", EventStoreHelper.VERSION)
            }
        }
    }

    override fun onSuccess(status: Any?) {
        // Kind 0 submits an encoder input slot as end of stream. Every other kind treats the
        // argument as a nullable Location for a LocationFragment.
        when (kind) {
            0 -> {
                status as InputSlot
                val encoder = target as EncoderSession

                val elapsedValue = TimeSource.now()
                // The slot is rejected if it was already submitted or canceled, both before the
                // timestamp is written and again before end of stream is set. The checkArgument
                // call in between requires a non-negative time.
                if (status.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                Checks.checkArgument(elapsedValue >= 0L)
                status.timestamp = elapsedValue
                if (status.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                status.endOfStream = true
                status.submit()

                // After submission, a CallbackAdapter built from this object and 25 is attached to
                // the slot's termination future and runs on the encoder's executor.
                FutureUtils.addCallback(
                    FutureUtils.wrap(status.terminationFuture),
                    CallbackAdapter(this, 25),
                    encoder.executor
                )
            }

            else -> {
                val location = status as Location?
                val fragment = target as LocationFragment
                // A non-null fix copies latitude and longitude into the fragment and notifies it.
                // No further provider or permission checks run.
                if (location != null) {
                    fragment.latitude = location.latitude
                    fragment.longitude = location.longitude
                    fragment.onLocationUpdated()
                } else {
                    fragment.lm = fragment.requireActivity().getSystemService("location") as LocationManager
                    // The warning path runs only when both the gps and network providers report
                    // disabled. If either is on, control falls through to start tracking.
                    if (!fragment.lm.isProviderEnabled("gps")) {
                        if (!fragment.lm.isProviderEnabled("network")) {
                            // The providers are queried again, and an exception while reading one
                            // counts as that provider being off, so the dialog appears only if
                            // both still read as disabled.
                            val manager =
                                fragment.requireActivity().getSystemService("location") as LocationManager
                            var gpsEnabled = false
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
                                val params = builder.params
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
                            // The toast appears whether or not the dialog was shown. Returning
                            // here leaves isTracking and the progress dialog untouched.
                            Toast.makeText(fragment.requireContext(), "GPS off", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    // isTracking is set and the progress dialog is shown before permissions are
                    // checked, so the dismiss below is the only path that hides it when no request
                    // is made.
                    fragment.isTracking = true
                    fragment.progressDialog = ProgressDialog(fragment.requireContext())
                    fragment.progressDialog.setMessage("Please wait while tracing your current location .......")
                    fragment.progressDialog.show()
                    fragment.locationManager =
                        fragment.requireActivity().getSystemService("location") as LocationManager
                    val updateListener = LocationUpdateListener(fragment, 1)
                    // With neither fine nor coarse permission granted, the dialog is dismissed and
                    // no updates are requested, but isTracking remains true.
                    if (PermissionUtils.checkPermission(
                            fragment.requireContext(),
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) != PackageManager.PERMISSION_GRANTED
                        && PermissionUtils.checkPermission(
                            fragment.requireContext(),
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.progressDialog.dismiss()
                    } else if (fragment.lm.isProviderEnabled("gps")) {
                        if (PermissionUtils.checkPermission(
                                fragment.requireContext(),
                                "android.permission.ACCESS_FINE_LOCATION"
                            ) == PackageManager.PERMISSION_GRANTED
                            || PermissionUtils.checkPermission(
                                fragment.requireContext(),
                                "android.permission.ACCESS_COARSE_LOCATION"
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // Asks for updates no more often than every 30000 ms and only after
                            // moving at least 10 metres.
                            fragment.locationManager.requestLocationUpdates("gps", 30000L, 10.0f, updateListener)
                        }
                    } else if (fragment.lm.isProviderEnabled("network")) {
                        fragment.locationManager.requestLocationUpdates("network", 30000L, 10.0f, updateListener)
                    }
                }
            }
        }
    }

    /**
     * Sends the stored request in a one-way transaction and then completes the task. The task is
     * resolved with null only if transact returns without throwing.
     */
    override fun accept(client: Any?, completion: Any?) {
        val remoteClient = client as ClientImpl
        val taskCompletion = completion as TaskCompletion
        val proxy = remoteClient.getService() as ServiceProxy
        val _data = Parcel.obtain()

        _data.writeInterfaceToken(proxy.X)

        // Writes 0 for a null request, or 1 followed by the request's own fields, so the reading
        // side can tell the two cases apart.
        val request = target as RemoteRequest?
        if (request == null) {
            _data.writeInt(0)
        } else {
            _data.writeInt(1)
            request.writeToParcel(_data, 0)
        }

        try {
            // Transaction code 1 is sent with no reply parcel. The finally block recycles the
            // parcel even when transact throws.
            proxy.W.transact(1, _data, null, IBinder.FLAG_ONEWAY)
        } finally {
            _data.recycle()
        }

        taskCompletion.setResult(null)
    }

    /**
     * Ignores kind and always reports to an EncoderSession target with error code 0.
     */
    override fun onFailure(t: Throwable) {
        (target as EncoderSession).handleError(0, "Unable to acquire InputBuffer.", t)
    }

    override fun onCompleteFuture(futureT: HttpCall<Any?>, error: Throwable) {
        // Kind 1 fails a ResponseFuture. Every other kind resumes a suspended coroutine with the
        // error, so each target must be completed exactly once between this method and onResponse.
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
        // Mirrors onCompleteFuture: kind 1 completes the future with the response, and any other
        // kind resumes the continuation with success.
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
        // Sends transaction code 2 with the parcel returned by t(), and recycles it in finally. A
        // RemoteException from either step is swallowed, so the caller never sees a cancellation
        // failure.
        val proxy = target as RemoteProxy
        try {
            val _data = proxy.t()
            try {
                proxy.W.transact(2, _data, null, IBinder.FLAG_ONEWAY)
            } finally {
                _data.recycle()
            }
        } catch (e: RemoteException) {
            // The remote side is gone; cancellation is best effort.
        }
    }

    override fun toString(): String {
        // Kind 5 appends the target as the fragment, and kind 23 formats the not-null property.
        // For example, target 7 gives "NotNullProperty(value=7)", while a null target gives
        // "NotNullProperty(value not initialized yet)".
        when (kind) {
            5 -> {
                return super.toString() + "{fragment=" + this.target + "}"
            }

            23 -> {
                val valueText = if (target != null) "value=$target" else "value not initialized yet"
                return "NotNullProperty($valueText)"
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Returns the stored value, or throws IllegalStateException if it has not been set yet.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        if (target == null) {
            kotlin.error("Property ${property.name} should be initialized before get.")
        }

        // The cast requires that target was last written through setValue. A target left as the
        // AtomicReference from the Int-only constructor is non-null, so it passes the null check
        // and then fails here.
        return target as Int
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        target = value
    }

    /**
     * Resolves the stored Scope against the injector passed in, then lets the entry bind that
     * result with the descriptor.
     */
    override fun start(inj: Scope, classDesc: Any?, entry: Any?): Any? {
        classDesc as Descriptor
        return (entry as ScopeEntry).bind((target as Scope).resolve(inj), classDesc)
    }

    override fun addOptions(p0: OptionsBuilder) {
    }

    /**
     * The lower zoom bound is fixed at 1 regardless of the camera.
     */
    override fun minZoom(): Float {
        return 1f
    }

    override fun maxZoom(): Float {
        val maxDigitalZoom = (target as CharacteristicsCompat)
            .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
        // A missing or sub-unity maximum is clamped to 1, so null or 0.5 gives 1 while a reported
        // 4.0 gives 4.0.
        if (maxDigitalZoom == null || maxDigitalZoom < 1f) {
            return 1f
        }

        return maxDigitalZoom
    }

    override fun reset() {
    }

    /**
     * Writes the error into the loader's V, fires every pending entry in X, then empties X and
     * clears W. Clearing after the loop, not during it, avoids modifying the list while it is
     * being iterated.
     */
    fun deliver(error: LoadError?) {
        val loader = target as Q4_2

        loader.V = error
        val pendingCallbacks = loader.X
        for (pendingCallback in pendingCallbacks) {
            pendingCallback.fire()
        }

        pendingCallbacks.clear()
        loader.W = null
    }

    override fun onApplyInsets(
        view: View?,
        insets: WindowInsetsHolder
    ): WindowInsetsHolder {
        val coordinatorLayout = target as CoordinatorLayout
        // All work is skipped when the new insets equal the stored l0, so repeated identical
        // dispatches neither touch children nor request layout.
        if (!Objects.equals(coordinatorLayout.l0, insets)) {
            coordinatorLayout.l0 = insets
            val hasTopSystemWindowInsets = insets.topInset() > 0
            coordinatorLayout.m0 = hasTopSystemWindowInsets
            // The layout skips drawing only when there is no top inset to paint behind and no
            // background. For example, a top inset of 24 keeps drawing on even without a
            // background.
            coordinatorLayout.setWillNotDraw(!hasTopSystemWindowInsets && coordinatorLayout.background == null)

            val impl = insets.impl
            // Consumed insets are not offered to any child.
            if (!impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                // Each child that fits system windows and has a behavior hands the insets to that
                // behavior. The scan stops at the first behavior that consumes them.
                for (i in 0..<childCount) {
                    val child: View = coordinatorLayout.getChildAt(i)
                    if (child.fitsSystemWindows
                        && (child.layoutParams as ChildParams).behavior != null
                        && (child.layoutParams as ChildParams).behavior!!.onApplyWindowInsets(coordinatorLayout, child, insets).impl.isConsumed()
                    ) {
                        break
                    }
                }
            }

            coordinatorLayout.requestLayout()
        }
        // The same insets object is returned whether or not anything changed.
        return insets
    }

    override fun onMenuItemSelected(
        menu: MenuModel?,
        item: MenuItem?
    ): Boolean {
        when (kind) {
            // Kind 9 never handles a menu item.
            9 -> {
                return false
            }

            else -> {

                // The toolbar's own handler gets the item first. If it declines, the item goes to
                // the window callback with feature id Window.FEATURE_OPTIONS_PANEL. With no listener
                // the result is false.
                val listener = (target as ActionMenuView).y0

                var handled = false
                run {
                    if (listener != null) {
                        // Both the listener and G0 must be MapDelegateWrapper instances whose
                        // targets are a Toolbar and a ToolbarHost respectively, or the casts fail.
                        val toolbarWrapper = listener as MapDelegateWrapper
                        val toolbar = toolbarWrapper.target as Toolbar

                        val handledByToolbar =
                            toolbar.E0.onItemSelected(item)

                        handled = if (handledByToolbar) {
                            true
                        } else {
                            val hostWrapper = toolbar.G0
                            if (hostWrapper == null) {
                                false
                            } else {
                                ((hostWrapper as MapDelegateWrapper).target as ToolbarHost)
                                    .windowCallback.delegate.onMenuItemSelected(
                                        Window.FEATURE_OPTIONS_PANEL,
                                        item
                                    )
                            }
                        }
                    }
                }

                return handled
            }
        }
    }

    override fun onMenuModeChange(menu: MenuModel?) {
        when (kind) {
            // Kind 9 toggles the host's panel state. If the toolbar menu is open, it reports
            // feature 108 as closed; otherwise it opens feature 108 only when onPreparePanel for
            // the options panel returns true.
            9 -> {
                val host = target as ToolbarHost
                val decor = host.decor
                val toolbar = decor.toolbar
                val windowCallback = host.windowCallback

                if (toolbar.isMenuOpen()) {
                    windowCallback.onPanelClosed(108, menu)
                } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    windowCallback.onMenuOpened(108, menu)
                }
            }

            else -> {
                // Other kinds forward to the ActionMenuView's t0 callback, and do nothing when
                // none is set.
                val callback = (target as ActionMenuView).t0
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
        }
    }

    /**
     * Capture results are accepted and discarded.
     */
    override fun onCaptureResult(p0: TotalCaptureResult) {
    }

    /**
     * Ignores kind and resolves the stored TaskCompletion with a null result.
     */
    override fun onSuccess() {
        (target as TaskCompletion).setResult(null)
    }
}
