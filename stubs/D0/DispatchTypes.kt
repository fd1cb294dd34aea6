// Stand-in for AndroidX window insets and ContentInfoCompat parts (obfuscated names) used by VariantHolder; not the real library.
package D0

import android.content.ClipData
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsets

/** Window insets over the framework's a. */
data class E0_2(@JvmField val a: WindowInsets)

/** Insets listener. */
interface y_2 {
    fun g(view: View, windowInsetsCompat: E0_2): E0_2
}

/** ContentInfoCompat over a ContentInfo: e flags, j source, b clip, i the ContentInfo. */
interface f_2 {
    fun e(): Int
    fun j(): Int
    fun b(): ClipData
    fun i(): ContentInfo
}
