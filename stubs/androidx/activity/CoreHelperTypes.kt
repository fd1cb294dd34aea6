// Stand-in for a runnable (obfuscated name) used by CoreHelper; not the real library.
package androidx.activity

/** Runs the r4.a_2 it holds (kind 14). */
class n_2(private val a: Any?, private val kind: Int) : Runnable {
    override fun run() = (a as r4.a_2).a()
}
