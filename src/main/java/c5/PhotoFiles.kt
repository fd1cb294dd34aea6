package c5

import android.content.Context
import android.os.Environment
import com.welriren.security.women.safe.women.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files for the camera screen's photos, kept in the public Pictures folder under the app's name
 * so the gallery finds them.
 */
object PhotoFiles {

    fun createPhotoFile(context: Context, extension: String): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name))
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return File(dir, "IMG_$stamp$extension")
    }

    /** Makes the folder and an empty file for the capture to write into. */
    fun preparePhotoFile(context: Context, file: File?) {
        file!!.parentFile!!.mkdirs()
        file.createNewFile()
    }
}
