/*
 * Makes the saved photo upright on disk. It decodes activity.photoFile and reads the file's EXIF
 * orientation. When that orientation calls for a turn, it rotates the pixels and writes them over
 * the same file as JPEG at quality 100.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import com.welriren.security.women.safe.women.CustomCameraActivity
import java.io.FileInputStream
import java.io.FileOutputStream

fun rotateCameraImage(activity: CustomCameraActivity) {
    try {
        val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, Uri.fromFile(activity.photoFile!!))
        val exifInterface: ExifInterface = FileInputStream(activity.photoFile!!).use { ExifInterface(it) }
        var rotationAngle = 0
        // Only the five listed tags give an angle; NORMAL, a missing tag and the plain flips keep
        // 0, so the file is not rewritten. TRANSVERSE and TRANSPOSE map to -90 and -270, with no
        // mirroring applied.
        when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,  ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270
            ExifInterface.ORIENTATION_TRANSVERSE -> rotationAngle = -90
            ExifInterface.ORIENTATION_TRANSPOSE -> rotationAngle = -270
        }
        if (rotationAngle != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            FileOutputStream(activity.photoFile).use { rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // Both bitmaps are recycled only after the write, since compress still reads
            // rotatedBitmap and createBitmap may draw from bitmap.
            bitmap.recycle()
            rotatedBitmap.recycle()
        }
    } catch (e: Exception) {
    }
}
