// Stand-in for Material's AppBarLayout (members under their obfuscated names); not the real library.
package com.google.android.material.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import D0.E0_2

/** e0 the last insets, s0 the status-bar foreground; topInset the insets' top. */
open class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField var e0: E0_2? = null
    @JvmField var s0: Drawable? = null
    val topInset: Int get() = e0?.a?.systemWindowInsetTop ?: 0
}
