// Stand-in for CameraX's dynamic range profiles (obfuscated name) used by CoreHelper; not the real library.
package u

import z.s_2

/** Each supported range with the ranges allowed together with it: c the supported ranges, d the allowed ones. */
class b_2(private val constraints: Map<s_2, Set<s_2>>) {
    fun c(): Set<s_2> = constraints.keys
    fun d(range: s_2): Set<s_2> = constraints[range].orEmpty()
}
