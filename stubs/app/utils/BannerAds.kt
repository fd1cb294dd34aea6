// Stand-in for the banner ad service: puts an empty, unclickable banner view in the frame; shows no ad, blocks nothing.
package app.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

object BannerAds {
    @JvmStatic
    fun load(frame: FrameLayout, activity: Activity) {
        frame.removeAllViews()
        frame.addView(View(activity))
    }
}
