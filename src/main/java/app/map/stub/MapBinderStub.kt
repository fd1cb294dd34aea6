/*
 * Dispatches incoming Binder transactions by the variant fixed at construction. Each branch first
 * passes codes above LAST_CALL_TRANSACTION to Binder and checks the interface token for the rest,
 * then handles the call inline or hands it to a subclass hook. Variant 3 takes a map-ready
 * callback: it wraps the delivered delegate, stores it on the MapsActivity, requests permissions
 * and opens location settings when needed, then places a marker and moves the camera to the
 * activity's latLng. Variants 2, 1 and 0 go to handleQuery, handleLegacyTransact and
 * handleTransactWithReply. Any other variant treats code 1 as a Bundle delivery to
 * BundleCallbackStub.
 */
package app.map.stub

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.B0_2
import bundles.BundleCallbackStub
import checks.Preconditions
import com.google.android.gms.internal.ads.q5_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.welriren.security.women.safe.women.MapsActivity
import app.permissions.PermissionUtils
import mapapi.MapDelegateWrapper
import mapinternal.CameraUpdateProvider
import mapinternal.MapDelegateProxy
import mapready.MapDelegateStub
import markers.MarkerParams
import parcels.ParcelUtils
import wrapper.CameraUpdateBinder

/**
 * Subclasses must match their variant: variant 3 casts this to MapDelegateStub and the default
 * branch casts it to BundleCallbackStub, so a mismatched subclass fails with ClassCastException on
 * its first user call.
 */
abstract class MapBinderStub
constructor(val variant: Int) : Binder(), IInterface {
  // onTransact reads interfaceDescriptor with !!, so user-range calls need an object built through
  // this constructor, which also lets queryLocalInterface with this descriptor return this object.
  constructor(descriptor: String?, variant: Int) : this(variant) {
    this.attachInterface(this, descriptor)
  }

  final override fun asBinder(): IBinder {
    return this
  }

  final override fun onTransact(
    code: Int,
    data: Parcel,
    reply: Parcel?,
    flags: Int,
  ): Boolean {
    when (this.variant) {
      3 -> {
        // Codes above LAST_CALL_TRANSACTION lie outside the user-call range and go to Binder
        // first. Any such code Binder does not handle falls through to the switch below.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
          if (super.onTransact(code, data, reply, flags)) {
            return true
          }
        } else {
          // enforceInterface throws SecurityException when the caller's token differs from this
          // descriptor.
          data.enforceInterface(this.interfaceDescriptor!!)
        }

        val stub = this as MapDelegateStub
        // Only code 1 is served here; returning false tells Binder the code is unhandled.
        return when (code) {
          1 -> {
            val binder = data.readStrongBinder()
            // A null binder yields a null map, which MapDelegateWrapper receives as is.
            val map = if (binder == null) {
              null
            } else {
              // A same-process binder is already a MapDelegateProxy and is reused; a remote one
              // gets a new proxy built with the value 4.
              binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate") as? MapDelegateProxy
                ?: MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 4)
            }
            val dataAvail = data.dataAvail()
            // Bytes left after the binder mean the caller sent a different argument list, so the
            // call fails before the activity is touched.
            if (dataAvail > 0) {
              throw BadParcelableException(B0_2.i(dataAvail, "Parcel data not fully consumed, unread size: "))
            }
            val googleMap = MapDelegateWrapper(map)
            // stub.callback must be a MapsActivity; mMap is set first because everything below
            // reads it back.
            val activity = stub.callback as MapsActivity
            activity.mMap = googleMap

            val permissions = activity.permissions

            // Only permissions[0] decides whether to ask. The launcher's result reaches
            // MapsLocationHandler.
            if (PermissionUtils.checkPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
              activity.activityLauncher.launch(permissions)
            }

            val locationManager =
              activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // A provider query that throws counts as disabled instead of failing the callback.
            val gpsEnabled = try {
              locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (_: Exception) {
              false
            }

            val networkEnabled = try {
              locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (_: Exception) {
              false
            }

            // Settings opens only when both providers are off; either one enabled skips it.
            if (!gpsEnabled && !networkEnabled) {
              activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
              Toast.makeText(activity, "Please Location Enable", Toast.LENGTH_SHORT).show()
            }

            // Add a marker at the current position
            val markerMap = activity.mMap
            val markerOptions = MarkerParams()
            markerOptions.anchorU = 0.5f
            markerOptions.anchorV = 1.0f
            markerOptions.visible = true
            markerOptions.flat = false
            markerOptions.rotation = 0.0f
            markerOptions.infoWindowAnchorU = 0.5f
            markerOptions.infoWindowAnchorV = 0.0f
            markerOptions.alpha = 1.0f
            markerOptions.collisionBehavior = 0
            // Position and title are read from the activity when the callback runs.
            markerOptions.position = activity.latLng
            markerOptions.title = activity.markerTitle
            // The parcel from proxy.t() carries the marker options to q with code 11; the reply
            // parcel is recycled once its binder has been read.
            try {
              val proxy: q5_2 = markerMap.delegate as MapDelegateProxy
              val request = proxy.t()
              ParcelUtils.writeParcelable(request, markerOptions)
              val response = proxy.q(request, 11)
              response.readStrongBinder()
                ?.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
              response.recycle()
            } catch (e: RemoteException) {
              // RemoteException is rethrown unchecked, so it escapes onTransact.
              throw RuntimeRemoteException(e)
            }

            // Move the camera to the current position
            val cameraMap = activity.mMap
            val cameraTarget = activity.latLng
            val cameraUpdate = try {
              // The provider's delegate must already be set before this callback runs.
              val factory = CameraUpdateProvider.delegate
              Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
              // The factory's t() and q pair with code 8 turns cameraTarget into a binder, which
              // CameraUpdateBinder.asInterface wraps.
              val request = factory.t()
              ParcelUtils.writeParcelable(request, cameraTarget)
              val response = factory.q(request, 8)
              val update = CameraUpdateBinder.asInterface(response.readStrongBinder())
              response.recycle()
              Preconditions.requireNonNull(update)
              update
            } catch (e: RemoteException) {
              throw RuntimeRemoteException(e)
            }
            try {
              val proxy: q5_2 = cameraMap.delegate as MapDelegateProxy
              val request = proxy.t()
              // The update travels as a strong interface through N0 with code 4.
              ParcelUtils.writeStrongInterface(request, cameraUpdate)
              proxy.N0(request, 4)
            } catch (e: RemoteException) {
              throw RuntimeRemoteException(e)
            }

            // moveCamera then receives a fresh newLatLng for the same latLng.
            activity.mMap.moveCamera(CameraUpdateProvider.newLatLng(activity.latLng))
            // reply!! assumes a two-way call; the caller reads this header before any result.
            reply!!.writeNoException()
            true
          }
          else -> false
        }
      }

      2 -> {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
          if (super.onTransact(code, data, reply, flags)) {
            return true
          }
        } else {
          data.enforceInterface(this.interfaceDescriptor!!)
        }

        // handleQuery gets neither reply nor flags, and its result becomes the handled flag.
        return this.handleQuery(data, code)
      }

      1 -> {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
          if (super.onTransact(code, data, reply, flags)) {
            return true
          }
        } else {
          data.enforceInterface(this.interfaceDescriptor!!)
        }

        // handleLegacyTransact returns false unless overridden, so by default variant 1 answers
        // only the codes Binder handles.
        return this.handleLegacyTransact(code, data, reply)
      }

      0 -> {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
          if (super.onTransact(code, data, reply, flags)) {
            return true
          }
        } else {
          data.enforceInterface(this.interfaceDescriptor!!)
        }

        return this.handleTransactWithReply(code, data, reply)
      }
      else -> {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
          if (super.onTransact(code, data, reply, flags)) {
            return true
          }
        } else {
          data.enforceInterface(this.interfaceDescriptor!!)
        }

        // Any variant other than 0 to 3 must be a BundleCallbackStub.
        val callbackStub = this as BundleCallbackStub
        return when (code) {
          1 -> {
            var bundle: Bundle? = null
            // A nonzero int means a Bundle follows; zero means null.
            if (data.readInt() != 0) {
              bundle = Bundle.CREATOR.createFromParcel(data)
            }

            val dataAvail = data.dataAvail()
            // Same unread-bytes rule as the map callback, with the message built inline.
            if (dataAvail > 0) {
              throw BadParcelableException(
                StringBuilder(56).append("Parcel data not fully consumed, unread size: ")
                  .append(dataAvail)
                  .toString()
              )
            }
            // handleBundle receives null when the flag was zero.
            callbackStub.handleBundle(bundle)
            reply!!.writeNoException()
            true
          }

          else -> false
        }
      }
    }
  }

  // Serves variant 2 after the interface check; note the parcel comes before the code.
  abstract fun handleQuery(parcel: Parcel, code: Int): Boolean

  // Default for variant 1: every user-range code goes unhandled.
  open fun handleLegacyTransact(code: Int, parcel: Parcel, reply: Parcel?): Boolean {
    return false
  }

  // Required for variant 0; reply may be null for one-way calls.
  abstract fun handleTransactWithReply(code: Int, parcel: Parcel, reply: Parcel?): Boolean
}
