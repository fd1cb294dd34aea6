// Stand-in for CameraX's Logger, writing to android.util.Log; not the real library.
package logging

import android.util.Log

object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
