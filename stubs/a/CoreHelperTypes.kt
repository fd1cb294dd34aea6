// Stand-in for CameraX's logger (obfuscated name) shared by CoreHelper and VariantHolder, over android.util.Log; not the real library.
package a

import android.util.Log

object a_2 {
    fun n(tag: String, message: String) { Log.d(tag, message) }
    fun p(tag: String, message: String, throwable: Throwable?) { Log.w(tag, message, throwable) }
    fun L(tag: String, message: String, throwable: Throwable?) { Log.e(tag, message, throwable) }
}
