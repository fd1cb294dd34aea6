// Stand-in for CameraX's main-thread handler (obfuscated name) used by CoreHelper; not the real library.
package E

import android.os.Handler
import android.os.Looper

object q_2 {
    fun A(): Handler = Handler(Looper.getMainLooper())
}
