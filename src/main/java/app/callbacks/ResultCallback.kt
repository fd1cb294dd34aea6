package app.callbacks

/**
 * Receives a result handed back to a screen.
 */
interface ResultCallback {
    fun onResult(result: Any?)
}
