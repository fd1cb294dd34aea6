// Stand-in for small holders (obfuscated names) used by CoreHelper; not the real library.
package A

/** Handler for a deferred value: a the helper waiting for it, b the kind. */
class i_2(@JvmField val a: Any?, @JvmField val b: Int)

/** A pending operation. */
class p_2
