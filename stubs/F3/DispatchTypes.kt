// Stand-in for a type holder (obfuscated name) used by VariantHolder; not the real library.
package F3

import java.lang.reflect.Type

interface a_2 {
    fun d(): Type
}
