// Stand-in for Material's NavigationView: a column of its menu's items; not the real library.
package com.google.android.material.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import app.dispatch.VariantHolder

/** inflateMenu adds a row per item (its id the item's); a tap goes to the menu callback i0, which reads the listener h0. */
open class NavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField var h0: Any? = null
    @JvmField val i0: k.j_2 = VariantHolder(this, 27)
    @JvmField val menu: Menu = PopupMenu(context, this).menu

    init { orientation = VERTICAL }

    fun setNavigationItemSelectedListener(listener: Any?) { h0 = listener }

    fun inflateMenu(resId: Int) {
        MenuInflater(context).inflate(resId, menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addView(TextView(context).apply { id = item.itemId; text = item.title; setOnClickListener { i0.h(k.l_2(), item) } })
        }
    }
}
