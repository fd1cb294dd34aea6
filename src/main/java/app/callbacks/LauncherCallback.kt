package app.callbacks

/**
 * Receives the result of a request launched through a registered launcher (for a permission
 * request, a map of each permission to whether it was granted).
 */
interface LauncherCallback {
    fun onResult(result: Any?)
}
