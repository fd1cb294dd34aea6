// Stand-in for AndroidX thread checks (obfuscated name) shared by CoreHelper and VariantHolder; not the real library.
package t3

import android.os.Looper

object b_2 {
    fun a() = check(g()) { "Not in application's main thread" }
    fun g(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
