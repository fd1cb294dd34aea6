// Stand-in for Glide's encoder (obfuscated name) used by VariantHolder; not the real library.
package L1

import java.io.File

interface b_2 {
    fun n(data: Any?, file: File, options: g_2): Boolean
}
