// Stand-in for AppCompat's alert params, toolbar action bar and window-callback wrapper (used by TaggedDelegate); not the real library.
package actionbar

import android.content.DialogInterface
import android.view.View
import android.view.Window
import androidx.appcompat.widget.Toolbar
import menu.MenuModel

class DialogParams {
    @JvmField var title: CharSequence? = null
    @JvmField var iconId = 0
    @JvmField var message: CharSequence? = null
    @JvmField var positiveText: CharSequence? = null
    @JvmField var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeText: CharSequence? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null
}

/** The toolbar action bar: its decor toolbar and the window callback. */
class ToolbarHost(@JvmField val decor: DecorToolbar, @JvmField val windowCallback: WindowCallbackWrapper)

class DecorToolbar(@JvmField val toolbar: Toolbar)

/** Hands panel events on to the window's callback (e.g. an activity). */
class WindowCallbackWrapper(@JvmField val delegate: Window.Callback) {
    fun onPreparePanel(featureId: Int, view: View?, menu: MenuModel?) =
        menu != null && delegate.onPreparePanel(featureId, view, menu.menu)
    fun onMenuOpened(featureId: Int, menu: MenuModel?) = menu != null && delegate.onMenuOpened(featureId, menu.menu)
    fun onPanelClosed(featureId: Int, menu: MenuModel?) { if (menu != null) delegate.onPanelClosed(featureId, menu.menu) }
}
