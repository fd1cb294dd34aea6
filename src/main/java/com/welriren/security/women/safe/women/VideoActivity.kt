/*
 * Camera screen that checks CAMERA and RECORD_AUDIO before any camera setup. If either is missing,
 * both names go to the permission launcher. Otherwise a CameraProviderListener is attached to the
 * future from e_2.b and runs on the executor from d_2.c.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import androidx.camera.view.PreviewView
import androidx.fragment.app.a0_2
import app.callbacks.CallbackDispatcher
import app.camera.CameraProviderListener
import P.e_2
import Q.F_2
import Q.Q_2
import r0.d_2
import g.k_2

class VideoActivity : k_2() {

    lateinit var previewView: PreviewView
    lateinit var recordButton: Button
    lateinit var videoCapture: Q_2
    lateinit var recording: F_2

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * As a property initializer this registers during construction, before the activity starts, as
     * AndroidX requires. Results go to a CallbackDispatcher built with code 17.
     */
    val permissionLauncher =
        registerForActivityResult(a0_2(1), CallbackDispatcher(this,
            17)
        )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        previewView = findViewById(R.id.previewView)
        recordButton = findViewById(R.id.record_button)
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        var allGranted = true
        for (perm in permissions) {
            // One result that is not PERMISSION_GRANTED is enough to make allGranted false.
            allGranted = allGranted and (d_2.a(this, perm) == PackageManager.PERMISSION_GRANTED)
        }
        if (!allGranted) {
           permissionLauncher.a(permissions)
        } else {
            val cameraProviderFuture = e_2.b(this)
            // The listener gets DEFAULT_CODE 0, the future and this activity, after both views are
            // bound.
            cameraProviderFuture.addListener(CameraProviderListener(DEFAULT_CODE,  cameraProviderFuture, this), d_2.c(this))
        }
    }
}
