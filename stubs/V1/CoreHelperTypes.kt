// Stand-in for CameraX camera quirk settings and Glide bitmap resource/encoder (obfuscated names) used by CoreHelper; not the real libraries.
package V1

import L1.g_2
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Quirk settings (a the kind). */
class E_2(@JvmField val a: Int)

/** Bitmap resource: get the bitmap; a the pool it came from. */
class c_2(@JvmField val a: P1.a_2, private val bitmap: Bitmap) : O1.x {
    override fun get(): Any? = bitmap
}

/** Bitmap encoder: writes the resource's bitmap to the file, PNG if it has alpha, else JPEG. */
class b_2 : L1.j_2 {
    override fun l(options: g_2?): Int = 2

    override fun n(data: Any?, file: File?, options: g_2?): Boolean {
        val bitmap = (data as O1.x).get() as Bitmap
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        } catch (e: IOException) {
            false
        }
    }
}
