// Stand-in for an executor (obfuscated name) used by CoreHelper; not the real library.
package w4

import java.util.concurrent.Executor

class c_2(private val executor: Executor) : Executor by executor
