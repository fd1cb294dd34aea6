// Stand-in for Glide's options and resource encoder (obfuscated names) shared by CoreHelper and VariantHolder; not the real library.
package L1

import java.io.File

class g_2

/** Resource encoder: l the encode strategy, n writes the data to the file. */
interface j_2 {
    fun l(options: g_2?): Int
    fun n(data: Any?, file: File?, options: g_2?): Boolean
}
