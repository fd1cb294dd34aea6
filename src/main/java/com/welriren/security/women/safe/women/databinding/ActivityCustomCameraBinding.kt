/*
 * Holds the camera screen's views, looked up once when the binding is built; CustomCameraActivity
 * builds it through inflate and shows root.
 */
package com.welriren.security.women.safe.women.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.camera.view.PreviewView
import com.welriren.security.women.safe.women.R

/**
 * The views of activity_custom_camera.
 */
class ActivityCustomCameraBinding(val root: View) {
    /**
     * An id missing from the layout throws here, because the non-null type brings a null check
     * with it.
     */
    val previewView: PreviewView = root.findViewById(R.id.previewView)
    val captureButton: ImageButton = root.findViewById(R.id.captureButton)
    val flashButton: ImageButton = root.findViewById(R.id.flashButton)
    val switchButton: ImageButton = root.findViewById(R.id.switchButton)
    val galleryImage: ImageView = root.findViewById(R.id.galleryImage)
    val videoButton: Button = root.findViewById(R.id.videoButton)

    companion object {
        // The layout is inflated with no parent; setContentView attaches root afterwards.
        fun inflate(inflater: LayoutInflater) =
            ActivityCustomCameraBinding(inflater.inflate(R.layout.activity_custom_camera, null, false))
    }
}
