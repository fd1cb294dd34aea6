// Stand-in for WorkManager's stop-work runnable (obfuscated name) used by CoreHelper; not the real library.
package F1

class i_2(private val processor: w1.e_2, private val id: w1.j_2, private val flag: Boolean, private val reason: Int) : Runnable {
    override fun run() = processor.a(id, reason)
}
