/*
 * Exercises CustomCameraActivity under Robolectric: the camera permission prompt, lens and flash
 * toggles, photo capture with media scanning and a thumbnail, EXIF-based rotation in
 * saveCameraImage, and target rotation driven by the accelerometer. Most tests build the activity
 * through start, which grants CAMERA first so that setup binds a camera without asking. The first
 * test instead arrives from the HomeActivity grid and answers the permission prompt by hand.
 * Toggles replace the bound camera object, so the tests read cam.camera again after each action
 * and drain the main looper before asserting.
 */
package com.welriren.security.women.safe.women

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.Surface
import android.widget.GridView
import app.camera.CameraOrientationListener
import app.camera.MediaScanListener
import app.camera.saveCameraImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * Because CAMERA is granted before setup, no permission request is made and the camera is
     * already bound when setup returns.
     */
    private fun start(): CustomCameraActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(CustomCameraActivity::class.java).setup().get()
    }
    /**
     * Draining the main looper after the click makes any work the click posted run before the test
     * asserts.
     */
    private fun CustomCameraActivity.tap(id: Int) { findViewById<android.view.View>(id).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * Returns the resource id that the flash button's current drawable was created from, which
     * tells which icon is showing.
     */
    private fun CustomCameraActivity.icon() = shadowOf(binding.flashButton.drawable).createdFromResId

    @Test
    fun homeCameraTileOpensScreenThatAsksForCameraThenBindsBackLens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Grid child 6 is the camera tile; the intent it starts is passed to the camera activity,
        // so the activity launches as it would from the home screen.
        home.findViewById<GridView>(R.id.home_grid).getChildAt(6).performClick()
        val next = shadowOf(home).nextStartedActivity
        val cam = Robolectric.buildActivity(CustomCameraActivity::class.java, next).setup().get()
        val request = shadowOf(cam).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertNull(cam.camera)
        // 0 is PERMISSION_GRANTED; once the looper is drained, the bound camera reports lens 1,
        // which is CameraSelector.LENS_FACING_BACK, and the capture button has a listener.
        cam.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, cam.camera!!.X.k().lensFacing)
        assertTrue(cam.binding.captureButton.hasOnClickListeners())
    }

    @Test
    fun videoButtonOpensVideoScreen() {
        val cam = start()
        assertNull(shadowOf(cam).lastRequestedPermission)
        cam.binding.videoButton.performClick()
        assertEquals(VideoActivity::class.java.name, shadowOf(cam).nextStartedActivity.component!!.className)
    }

    @Test
    fun photoIsSavedScannedAndShownAsThumbnail() {
        val cam = start()
        assertNull(cam.binding.galleryImage.drawable)
        cam.binding.captureButton.performClick()
        // Shutting down the executor and awaiting it lets the capture work finish, so the photo
        // file and the scan request exist before they are checked.
        cam.cameraExecutor.shutdown()
        assertTrue(cam.cameraExecutor.awaitTermination(10, TimeUnit.SECONDS))
        val file = cam.photoFile!!
        assertTrue(file.name.endsWith(".jpg") && file.length() > 0)
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath))
        // The scan-completed callback is called by hand, and the main looper is drained before the
        // thumbnail is checked.
        MediaScanListener(cam).onScanCompleted(null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(cam.binding.galleryImage.drawable)

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictures.deleteRecursively()
        // A plain file in place of the Pictures folder makes creating the photo file fail, and the
        // activity reports this with a toast instead of capturing.
        pictures.writeText("not a folder")
        val failed = start()
        failed.binding.captureButton.performClick()
        assertEquals("Failed to create photo file", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exifRotation90TurnsPhotoAndNormalLeavesIt() {
        val cam = start()
        for ((tag, turned) in listOf(ExifInterface.ORIENTATION_ROTATE_90 to true, ExifInterface.ORIENTATION_NORMAL to false)) {
            val file = File(cam.cacheDir, "p$tag.jpg")
            // The source is 40x20; a ROTATE_90 tag must come out 20x40, while NORMAL leaves the
            // size at 40x20 and the file bytes unchanged.
            file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$tag"); saveAttributes() }
            val before = file.readBytes()
            cam.photoFile = file
            // Robolectric's MediaStore.getBitmap doesn't decode the file; it takes the size from this hint.
            ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(file), 40, 20)
            // runBlocking runs saveCameraImage to completion before the file is read back.
            runBlocking { saveCameraImage(cam) }
            val out = file.inputStream().use { BitmapFactory.decodeStream(it) }
            assertEquals(if (turned) 20 else 40, out.width)
            assertEquals(if (turned) 40 else 20, out.height)
            // The bytes stay equal only in the NORMAL case, so the file is rewritten only when a
            // turn is applied.
            assertEquals(!turned, before.contentEquals(file.readBytes()))
        }
    }

    @Test
    fun switchButtonFlipsLensAndRestartsCamera() {
        val cam = start()
        val first = cam.camera
        cam.tap(R.id.switchButton)
        // The first tap moves the lens from 1 to 0 and binds a new camera object; a second tap
        // brings the lens back to 1.
        assertEquals(0, cam.lensFacing)
        assertEquals(0, cam.camera!!.X.k().lensFacing)
        assertNotSame(first, cam.camera)
        cam.tap(R.id.switchButton)
        assertEquals(1, cam.camera!!.X.k().lensFacing)
    }

    @Test
    fun flashTogglesIconAndTorchOnlyWithFlashUnit() {
        val cam = start()
        val first = cam.camera
        cam.tap(R.id.flashButton)
        assertNotSame(first, cam.camera)
        // Turning flash on rebinds the camera with the torch on and shows ic_flash_on; a second
        // tap turns the torch off and restores ic_flash_off.
        assertTrue(cam.camera!!.X.j0.torch)
        assertEquals(R.drawable.ic_flash_on, cam.icon())
        cam.tap(R.id.flashButton)
        assertFalse(cam.camera!!.X.j0.torch)
        assertEquals(R.drawable.ic_flash_off, cam.icon())
        cam.tap(R.id.switchButton) // front lens: no flash unit
        cam.tap(R.id.flashButton)
        // On the front lens the flag and the icon still switch on, but the torch stays off.
        assertTrue(cam.flashEnabled)
        assertFalse(cam.camera!!.X.j0.torch)
        assertEquals(R.drawable.ic_flash_on, cam.icon())
    }

    @Test
    fun orientationSetsTargetRotationWhileScreenShows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val c = Robolectric.buildActivity(CustomCameraActivity::class.java)
        // The accelerometer is added to the shadow SensorManager before setup, so it is already
        // present while the activity starts up.
        val sensors = shadowOf(c.get().getSystemService(SensorManager::class.java))
        val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accel)
        val cam = c.setup().get()
        // The private cameraControl field is read by reflection, which gives access to the object
        // whose target rotation is checked.
        val capture = CameraOrientationListener::class.java.getDeclaredField("cameraControl")
            .apply { isAccessible = true }.get(cam.orientationListener) as z.I_2
        fun tilt(x: Float, y: Float) =
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, floatArrayOf(x, y, 0f)).build())
        tilt(-9.8f, 0f) // device turned 90°
        // Gravity along negative x sets the rotation to ROTATION_270.
        assertEquals(Surface.ROTATION_270, capture.f.y(-1))
        // While the activity is paused the upright tilt has no effect and the rotation stays at
        // 270; after resume the same tilt gives ROTATION_180.
        c.pause()
        tilt(0f, -9.8f)
        assertEquals(Surface.ROTATION_270, capture.f.y(-1))
        c.resume()
        tilt(0f, -9.8f) // upside down
        assertEquals(Surface.ROTATION_180, capture.f.y(-1))
    }
}
