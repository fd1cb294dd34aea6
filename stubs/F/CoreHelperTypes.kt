// Stand-in for CameraX's callback executor (obfuscated name) used by CoreHelper; not the real library.
package F

import java.util.concurrent.Executor

class j_2(private val executor: Executor) : Executor by executor
