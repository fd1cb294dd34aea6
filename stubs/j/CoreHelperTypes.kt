// Stand-in for AppCompat's action mode and its callback (obfuscated names) used by CoreHelper; not the real library.
package j

import android.view.MenuItem

open class b_2

/** Action mode callback: a item clicked, f created, h prepared, g destroyed. */
interface a_2 {
    fun a(mode: b_2?, menuItem: MenuItem?): Boolean
    fun f(mode: b_2?, menu: k.l_2?): Boolean
    fun g(mode: b_2?)
    fun h(mode: b_2?, menu: k.l_2?): Boolean
}
