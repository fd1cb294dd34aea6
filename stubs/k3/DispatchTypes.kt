// Stand-in for a holder (obfuscated name) used by VariantHolder; not the real library.
package k3

class e_2(@JvmField val W: Any?)
