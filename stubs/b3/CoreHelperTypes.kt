// Stand-in for Play services' preconditions and cancel token (obfuscated names) used by CoreHelper; not the real library.
package b3

import android.os.IBinder
import android.os.IInterface

object y_2 {
    fun <T> h(value: T?): T = value ?: throw NullPointerException("null reference")

    fun a(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    fun c(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw IllegalArgumentException(String.format(format, *args))
    }
}

object k_2 {
    @JvmField val W = "com.google.android.gms.common.internal.ICancelToken"
}

/** Cancel token. */
interface l_2 : IInterface

/** Cancel token in another process, reached through its binder. */
class M_2(private val remote: IBinder, private val descriptor: String, private val kind: Int) : l_2 {
    override fun asBinder(): IBinder = remote
}
