// Stand-in for a cancellation signal's OnCancelListener; not the real library.
package cancellation

fun interface CancelListener {
    fun onCancel()
}
