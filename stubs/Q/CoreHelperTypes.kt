// Stand-in for CameraX dynamic range matching (obfuscated name) used by CoreHelper; not the real library.
package Q

import z.s_2

object L_2 {
    /** Whether requested can resolve to the fully specified candidate. */
    fun a(requested: s_2, candidate: s_2): Boolean {
        O.e_2.i("Fully specified range is not actually fully specified.", candidate.b())
        if (requested.a == 2 && candidate.a == 1) return false
        if (requested.a != 2 && requested.a != 0 && requested.a != candidate.a) return false
        return requested.b == 0 || requested.b == candidate.b
    }

    fun d(requested: s_2, standard: s_2, candidates: Set<s_2>): Boolean = candidates.contains(standard) && a(requested, standard)

    /** The first HDR range of ranges that is a candidate and matches requested. */
    fun g(requested: s_2, ranges: Set<s_2>, candidates: Set<s_2>): s_2? =
        ranges.firstOrNull { it != s_2.d && it.b() && candidates.contains(it) && a(requested, it) }

    /** Narrows candidates to the ranges the camera allows together with range. */
    fun i(candidates: MutableSet<s_2>, range: s_2, info: k.d_2) {
        val allowed = (info.W as u.b_2).d(range)
        if (allowed.isEmpty()) return
        candidates.retainAll(allowed)
        if (candidates.isEmpty()) throw IllegalArgumentException("Constraints of dynamic range $range leave no candidate.")
    }
}
