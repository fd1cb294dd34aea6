// Stand-in for CameraX's Preconditions.checkArgument (used by TaggedDelegate); not the real library.
package checks

object Checks {
    @JvmStatic fun checkArgument(expression: Boolean) = require(expression)
}
