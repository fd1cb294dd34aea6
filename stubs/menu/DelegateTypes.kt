// Stand-in for AppCompat's MenuBuilder (wrapping a framework Menu) and its callback; not the real library.
package menu

import android.view.Menu
import android.view.MenuItem

class MenuModel(@JvmField val menu: Menu)

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean
    fun onMenuModeChange(menu: MenuModel?)
}
