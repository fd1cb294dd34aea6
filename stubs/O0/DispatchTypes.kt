// Stand-in for AppCompat's text view helper (obfuscated name) used by VariantHolder; not the real library.
package O0

import android.widget.TextView

class g_2(@JvmField val a: TextView)
