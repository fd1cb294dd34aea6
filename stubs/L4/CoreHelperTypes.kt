// Stand-in for a multi-role helper (obfuscated name) shared by CoreHelper and VariantHolder; not the real library.
package L4

/** Kind 13: makes an instance of class W without calling a constructor. */
class c_2(@JvmField val W: Any?, @JvmField val kind: Int) : P4.n_2 {
    override fun a(): Any? {
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafeClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, W)
    }
}
