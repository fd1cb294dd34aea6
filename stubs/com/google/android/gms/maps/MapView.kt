// Stand-in for the Maps view and its map service: records the markers and camera moves the app asks for, draws nothing. Not the real library.
package com.google.android.gms.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.AttributeSet
import android.widget.FrameLayout
import app.map.stub.MapBinderStub
import com.google.android.gms.internal.ads.q5_2
import com.google.android.gms.maps.model.LatLng
import mapinternal.CameraUpdateProvider
import mapready.MapDelegateStub
import markers.MarkerParams
import parcels.ParcelUtils
import wrapper.CameraUpdateBinder

class MapView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val markers = ArrayList<MarkerParams>()
    val cameraMoves = ArrayList<LatLng>()

    // The map delegate: 11 adds a marker (no marker binder comes back), 4 moves the camera.
    private val map = MapService("com.google.android.gms.maps.internal.IGoogleMapDelegate") { code, data, reply ->
        when (code) {
            11 -> { markers.add(ParcelUtils.readParcelable(data, MarkerParams.CREATOR)!!); reply!!.writeNoException(); reply.writeStrongBinder(null); true }
            4 -> { cameraMoves.add(CameraUpdateBinder.asInterface(data.readStrongBinder())!!.value as LatLng); reply!!.writeNoException(); true }
            else -> false
        }
    }

    /** Sets up the camera update factory, then posts transaction 1 (map ready, with the map's binder) to the callback. */
    fun getMapAsync(callback: MapDelegateStub) {
        if (CameraUpdateProvider.delegate == null) CameraUpdateProvider.delegate = q5_2(cameraFactory, CAMERA_FACTORY)
        Handler(Looper.getMainLooper()).post {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapReadyCallback")
                data.writeStrongBinder(map)
                callback.transact(1, data, reply, 0)
                reply.readException()
            } finally {
                data.recycle()
                reply.recycle()
            }
        }
    }
}

private class MapService(descriptor: String, val handle: (Int, Parcel, Parcel?) -> Boolean) : MapBinderStub(descriptor, 0) {
    override fun handleQuery(parcel: Parcel, code: Int) = false
    override fun handleTransactWithReply(code: Int, parcel: Parcel, reply: Parcel?) = handle(code, parcel, reply)
}

private const val CAMERA_FACTORY = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate"

// The camera update factory: 8 wraps the given LatLng as an update.
private val cameraFactory = MapService(CAMERA_FACTORY) { code, data, reply ->
    if (code != 8) false else {
        val target = ParcelUtils.readParcelable(data, LatLng.CREATOR)
        reply!!.writeNoException()
        reply.writeStrongBinder(CameraUpdateBinder(target))
        true
    }
}
