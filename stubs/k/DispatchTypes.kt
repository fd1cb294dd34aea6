// Stand-in for AppCompat's menu builder callback (obfuscated name) used by VariantHolder; not the real library.
package k

import android.view.MenuItem

interface j_2 {
    fun h(menu: l_2, item: MenuItem): Boolean
    fun k(menu: l_2)
}
