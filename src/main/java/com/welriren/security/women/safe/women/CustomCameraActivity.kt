package com.welriren.security.women.safe.women

import P.LifecycleCamera
import P.e_2
import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.a0_2
import app.callbacks.CallbackDispatcher
import app.camera.CameraOrientationListener
import app.camera.CameraProviderListener
import app.camera.CameraToggleClickListener
import com.welriren.security.women.safe.women.databinding.ActivityCustomCameraBinding
import g.k_2
import r0.d_2
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera screen: preview and photo capture for the chosen lens, with flash and lens switch buttons
 * and a thumbnail of the last gallery image.
 */
class CustomCameraActivity : k_2() {

    lateinit var binding: ActivityCustomCameraBinding
    val cameraViewModel = CameraViewModel()

    // 1 = back lens, 0 = front lens
    var lensFacing = 1
    var flashEnabled = false
    var camera: LifecycleCamera? = null
    var photoFile: File? = null
    val imageExtension = ".jpg"
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var orientationListener: CameraOrientationListener? = null

    companion object {
        const val CAMERA_CODE = 1
    }

    /** Asks for CAMERA as VideoActivity does; the camera starts once it is granted. */
    val permissionLauncher = registerForActivityResult(a0_2(1), CallbackDispatcher(this, 17))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.switchButton.setOnClickListener(CameraToggleClickListener(this, 0))
        binding.flashButton.setOnClickListener(CameraToggleClickListener(this, 1))
        binding.videoButton.setOnClickListener { startActivity(Intent(this, VideoActivity::class.java)) }
        if (d_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            // A refusal leaves the screen without a camera.
            permissionLauncher.a(arrayOf(Manifest.permission.CAMERA))
        }
        loadLastGalleryImage()
    }

    /** Binds preview and image capture for lensFacing once the camera provider is ready. */
    fun startCamera() {
        val providerFuture = e_2.b(this)
        providerFuture.addListener(CameraProviderListener(CAMERA_CODE, providerFuture, this), d_2.c(this))
    }

    /**
     * Shows the newest image of the gallery as the thumbnail; when the gallery can't be read, the
     * last photo taken here. May be called from any thread.
     */
    fun loadLastGalleryImage() {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val newest = try {
            contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
                if (it.moveToFirst()) ContentUris.withAppendedId(images, it.getLong(0)) else null
            }
        } catch (e: SecurityException) {
            null
        }
        val uri = newest ?: photoFile?.takeIf { it.length() > 0 }?.let { Uri.fromFile(it) } ?: return
        // A reduced copy is enough for the thumbnail.
        val thumbnail = try {
            contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = 8 })
            }
        } catch (e: IOException) {
            null
        } ?: return
        runOnUiThread { binding.galleryImage.setImageBitmap(thumbnail) }
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onPause() {
        orientationListener?.disable()
        super.onPause()
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }
}
