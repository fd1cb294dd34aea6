/*
 * With no connectivity set up, the splash screen is expected to start HomeActivity and finish
 * itself. Home is then built from that same intent, and its grid must show nine tiles, Sms first
 * and More last.
 */
package com.welriren.security.women.safe.women

import android.widget.GridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashWithNetworkOpensHomeShowingNineTiles() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Building Home from the splash's own intent checks what that intent carries, not only its
        // target.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val grid = home.findViewById<GridView>(R.id.home_grid)
        assertEquals(9, grid.childCount)
        assertEquals("Sms", (grid.getChildAt(0) as android.widget.Button).text)
        assertEquals("More", (grid.getChildAt(8) as android.widget.Button).text)
    }
}
