/*
 * Robolectric tests for the video screen: it asks for camera and microphone together and sets up
 * recording only once both are granted. The record button toggles a recording that ends up as an
 * mp4 file in the app's Movies folder. granted() grants both before the screen is built, so it
 * starts without asking.
 */
package com.welriren.security.women.safe.women

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.os.Environment
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private fun granted(): VideoActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO)
        return Robolectric.buildActivity(VideoActivity::class.java).setup().get()
    }

    @Test
    fun deniedAsksForBothThenGrantSetsUpCamera() {
        val video = Robolectric.buildActivity(VideoActivity::class.java).setup().get()
        val request = shadowOf(video).lastRequestedPermission
        assertArrayEquals(arrayOf(CAMERA, RECORD_AUDIO), request.requestedPermissions)
        // Results 0 and -1 mean granted and denied; with the microphone denied the record button
        // gets no listener.
        video.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, -1))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(video.recordButton.hasOnClickListeners())
        video.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(video.recordButton.hasOnClickListeners())
        assertNotNull(video.videoCapture.c())
    }

    @Test
    fun grantedAtStartBindsVideoCaptureWithoutAsking() {
        val video = granted()
        assertNull(shadowOf(video).lastRequestedPermission)
        assertNotNull(video.videoCapture.c())
        assertTrue(video.recordButton.hasOnClickListeners())
    }

    @Test
    fun recordButtonStartsThenStopsRecordingIntoFile() {
        val video = granted()
        val dir = video.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        video.recordButton.performClick()
        val first = video.recording
        // The second click stops the recording, yet recording still holds the same object; only
        // the third click starts a new one.
        video.recordButton.performClick()
        assertSame(first, video.recording)
        // Stopping leaves exactly one non-empty mp4 file in the Movies folder.
        val files = dir.listFiles()!!
        assertEquals(1, files.size)
        assertTrue(files[0].name.endsWith(".mp4") && files[0].length() > 0)
        video.recordButton.performClick()
        assertNotSame(first, video.recording)
    }
}
