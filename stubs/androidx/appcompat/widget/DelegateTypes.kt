// Stand-in for AppCompat's ActionMenuView and Toolbar (obfuscated fields), built on the framework widgets; not the real library.
package androidx.appcompat.widget

import android.content.Context
import android.view.MenuItem
import menu.MenuCallback

open class ActionMenuView(context: Context) : android.widget.ActionMenuView(context) {
    @JvmField var y0: Any? = null // item listener: a MapDelegateWrapper holding the Toolbar
    @JvmField var t0: MenuCallback? = null
}

open class Toolbar(context: Context) : android.widget.Toolbar(context) {
    @JvmField val E0 = MenuItemHost()
    @JvmField var G0: Any? = null // menu-item listener: a MapDelegateWrapper holding the ToolbarHost
    open fun isMenuOpen() = isOverflowMenuShowing
}

/** The menu providers' host: the first provider that handles the item wins. */
class MenuItemHost {
    @JvmField val providers = ArrayList<MenuItem.OnMenuItemClickListener>()
    fun onItemSelected(item: MenuItem?) = item != null && providers.any { it.onMenuItemClick(item) }
}
