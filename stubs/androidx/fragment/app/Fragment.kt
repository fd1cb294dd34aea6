// Stand-in for AndroidX's Fragment, handing on to the framework Fragment; not the real library.
package androidx.fragment.app

import android.app.Activity
import android.content.Context

@Suppress("DEPRECATION")
open class Fragment : android.app.Fragment() {
    fun requireActivity(): Activity = activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")
    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")
}
